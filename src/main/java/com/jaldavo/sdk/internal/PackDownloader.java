/*
 * Downloads a product pack archive into a versioned directory, unpacks it, and for daily packs may
 * also fetch and unpack extra puzzle pictures. download drives the steps: clear earlier versions,
 * fetch product info for daily packs, run downloadPack, then downloadExtraPuzzles, splitting
 * progress between the two. Failures come back as a null result rather than an exception, and
 * temporary archives are deleted in finally blocks whatever happens.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.rentania.exceptions.ContentLengthException;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.rentania.mpuzzle.android.market.downloader.DownloadType;
import app.localization.PackFile;
import app.dto.PictureInfoDto;
import com.rentania.mpuzzle.android.market.downloader.ProductPictureSet;
import app.api.dto.ExtraPictureProduct;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;

public class PackDownloader implements PackDownloadable {

    private BackendApi apiClient;

    public PackDownloader(BackendApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public ProductPictureSet download(DownloadPackage downloadPackage, HttpClient3.ProgressListener progressListener) {
        // Runs before any network call, so it happens even when the download then fails and null
        // is returned.
        PackageFiles.deletePackageVersions(downloadPackage.getProductId());
        String packDir = buildPackDirectory(downloadPackage);
        File file = new File(packDir);

        boolean isDaily = downloadPackage.getType() == DownloadType.DAILY;
        boolean hasErrorCode = false;
        ProductInfo productInfo = null;
        if (isDaily) {

            // Only daily packs query product info; other types go straight to the pack download
            // with productInfo left null.
            ApiCall<ProductInfo> info = apiClient.getSettings()
                    .getProductInfo(downloadPackage.getProductId());
            try {
                ApiResponseSimple<ProductInfo> response = info.execute();
                productInfo = response.body();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (productInfo == null) {
                return null;
            }
            // Outcomes: error code 3 downloads the pack without extras; no error and no extra
            // product returns null; otherwise the extras are fetched too.
            hasErrorCode = productInfo.getError() != null && productInfo.getError().getCode() == 3;
            if (!hasErrorCode && productInfo.getExtraProduct() == null) {
                return null;
            }
        }
        // Extra puzzles are fetched only for daily packs whose info carries no error code 3.
        final boolean isExtraPuzzleFound = isDaily && !hasErrorCode;

        try {
            downloadPack(downloadPackage, packDir, file,
                    (downloadedBytes, totalBytes, progress) -> progressListener.onProgress(downloadedBytes, totalBytes, isExtraPuzzleFound ? progress / 2 : progress));
            List<AdItem> puzzlesAdItem = new ArrayList<>();
            if (isExtraPuzzleFound) {
                puzzlesAdItem = downloadExtraPuzzles(packDir, productInfo,
                        (downloadedBytes, totalBytes, progress) -> progressListener.onProgress(downloadedBytes, totalBytes, progress / 2 + 50));
            }

            // Without extras the item list is empty.
            return new ProductPictureSet(file, puzzlesAdItem);
        } catch (IOException e) {
            CrashReporter.recordError(e);
            Logger5.logException(e);
            return null;
        }
    }

    @NonNull
    public String buildPackDirectory(DownloadPackage downloadPackage) {
        // Passes the absolute path of the package directory, the product id and the server version
        // to PackageFiles.buildPackageName.
        File packagesDir = new File(downloadPackage.getDirectory());
        return PackageFiles.buildPackageName(packagesDir.getAbsolutePath(),
                downloadPackage.getProductId(), downloadPackage.getServerVersion());
    }
    
    private void verifyContentLength(final HttpClient3.FetchResponse fetchResponse, final File file) throws ContentLengthException {
        // Only the first content-length value is used; with no header the check is skipped, and a
        // non-numeric value makes parseLong throw NumberFormatException.
        Long value = null;
        final List<String> list = fetchResponse.getHeaders().get("content-length");
        if (list != null) {
            value = Long.parseLong(list.get(0));
        }
        final long length = file.length();
        // Example: header 1024 and a 1000-byte file throw ContentLengthException(1024, 1000).
        if (value != null && value != length) {
            throw new ContentLengthException(value, length);
        }
    }
    
    private String fetchPackUrl(final DownloadPackage downloadPackage) {
        return this.apiClient.getSettings().getPackUrl(downloadPackage.getProductId());
    }
    
    private List<AdItem> downloadExtraPuzzles(final String packDir, final ProductInfo productInfo, final HttpClient3.ProgressListener progressListener) throws IOException {
        final ExtraPictureProduct extraProduct = productInfo.getExtraProduct();
        final List<PictureInfoDto> pictures = extraProduct.getPictures();
        // Items are built from the picture metadata before the archive is fetched and are returned
        // even when no response arrives.
        final List<AdItem> list = new ArrayList<AdItem>();
        for (final PictureInfoDto picture : pictures) {
            list.add(new AdItem(picture.getFullUrl(), picture.getOpenedPreviewUrl(), picture.getImageUrl(), picture.getPosition(), (int) picture.getAvailableDate(), picture.getDescription(), picture.getLockMode(), picture.getImageCode()));
        }
        final String tempPath = packDir + "_extra.tmp";
        final File file = new File(tempPath);
        try {
            final String tarUrl = extraProduct.getTarUrl();
            final HttpClient3.FetchResponse download = HttpClient3.download(tarUrl, tempPath, progressListener, null);
            // Unlike downloadPack, a null response raises nothing here: nothing is unpacked but
            // the list is still returned.
            if (download != null) {
                if (!download.isSuccessful()) {
                    throw new IOException("DownloadExtra error. Code: " + download.getCode() + " " + tarUrl);
                }
                this.verifyContentLength(download, file);
                final String extraDirPath = packDir + "/extra_puzzles";
                final File extraDir = new File(extraDirPath);
                // mkdir returns true only for a newly created folder, so an existing extra_puzzles
                // folder is not unpacked into again.
                if (extraDir.mkdir()) {
                    CrashReporter.log("Unpack extra pictures url " + tarUrl);
                    TarExtractor.extractTar(file, extraDir);
                }
            }
        }
        finally {
            // The temporary archive is deleted whether unpacking succeeded or threw.
            file.delete();
        }
        return list;
    }
    
    private void downloadPack(final DownloadPackage downloadPackage, final String packDir, final File file, final HttpClient3.ProgressListener progressListener) throws IOException {
        final String tempPath = packDir + ".tmp";
        final File tempFile = new File(tempPath);
        try {
            final String serverUrl = downloadPackage.getServerUrl();
            final HttpClient3.FetchResponse download = HttpClient3.download(serverUrl, tempPath, progressListener, null);
            // A null response fails the download and leaves the pack directory uncreated.
            if (download == null) {
                throw new IOException("DownloadPack error. No response " + serverUrl);
            }
            if (!download.isSuccessful()) {
                throw new IOException("DownloadPack error. code: " + download.getCode() + " " + serverUrl);
            }
            this.verifyContentLength(download, tempFile);
            // Unpacking, localization and cover steps run only when this call creates the pack
            // folder; if it already exists they are all skipped.
            if (file.mkdir()) {
                CrashReporter.log("Unpack package " + downloadPackage.getProductId() + " url " + downloadPackage.getServerUrl());
                TarExtractor.extractTar(tempFile, file);
                // The localization file is fetched separately only when the archive did not
                // contain it.
                if (!new File(packDir, PackFile.LOCALIZATION.getFileName()).exists()) {
                    this.downloadLocalization(downloadPackage, packDir);
                }
                final StoreProduct product = downloadPackage.getProduct();
                if (product.hasCustomCover(false)) {
                    this.saveCustomCover(product, file);
                }
            }
        }
        finally {
            tempFile.delete();
        }
    }
    
    private void downloadLocalization(final DownloadPackage downloadPackage, final String packDir) throws IOException {
        final String packUrl = this.fetchPackUrl(downloadPackage);
        final String fetchText = HttpClient3.fetchText(packUrl);
        // A null text response writes nothing and raises no error.
        if (fetchText != null) {
            FileUtils2.writeString(new File(packDir, PackFile.LOCALIZATION.getFileName()), fetchText);
        }
    }
    
    private void saveCustomCover(final StoreProduct product, final File packFolder) {
        final String coverUrl = product.getCoverUrl();
        Throwable error;
        try {
            // Picasso's get loads synchronously, so this blocks the calling thread until the image
            // arrives or fails.
            final Bitmap bitmap = Picasso.get().load(coverUrl).get();
            if (bitmap == null) {
                throw new IOException("Failed to load image " + coverUrl);
            }
            // Writes icon.jpg in the pack folder as JPEG at quality 100.
            BitmapFileWriter.save(new File(packFolder, "icon.jpg"), bitmap, Bitmap.CompressFormat.JPEG, 100);
            return;
        } catch (Exception e) {
            error = e;
        } catch (OutOfMemoryError e) {
            error = e;
        }
        CrashReporter.recordError(error);
        Logger5.logFormattedException(error, "Failed to save custom cover for package %s", product.getCode());
    }
}
