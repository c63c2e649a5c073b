/*
 * Downloads a shop package as a tar archive to a path built from its directory, item id and server
 * version, and unpacks it, fetching the localization JSON separately when the archive lacks it.
 * For daily packs it first asks the shop server for the extra product; if that call yields
 * nothing, or neither a product nor error code 3, the result is null, and error code 3 skips the
 * extras. When extras are needed, the pack reports progress 0–50 and the extra pictures 50–100.
 * IOExceptions from either download are logged and turned into a null result.
 */
package com.rentania.mpuzzle.android.market.downloader;

import androidx.annotation.NonNull;

import app.api.dto.ErrorResponse;
import app.api.dto.ExtraPictureProduct;
import app.api.dto.ProductExtraResponse;
import app.puzzle.extra.PuzzlePictureItem;
import timber.log.Timber;
import app.localization.PackFile;
import app.localization.PackageFiles;
import app.dto.PictureInfoDto;

import com.rentania.exceptions.ContentLengthException;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileDownloader;
import com.rentania.utils.FileUtils;
import com.rentania.utils.TarUtils;
import com.evrito.api.ApiServers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShopPackageDownloader implements PackageDownloader {

    private ApiServers api;

    public ShopPackageDownloader(ApiServers apiServer) {
        api = apiServer;

    }

    /**
     * Compares the file size with the first content-length header value; with no header the check
     * passes. E.g. a header of 1048576 with a 1048000-byte file throws ContentLengthException
     * carrying both numbers.
     */
    private void verifyContentLength(FileDownloader.DownloadResponse2 response, File downloadedFile)
            throws ContentLengthException {
        Long expectedContentLength = null;
        List<String> expectedContentLengthHeader = response.getHeaders().get("content-length");
        if(expectedContentLengthHeader!=null) {
            // A non-numeric header value makes parseLong throw NumberFormatException.
            expectedContentLength = Long.parseLong(expectedContentLengthHeader.get(0));
        }
        long actuallyDownloaded = downloadedFile.length();
        if(expectedContentLength!=null) {
            if (expectedContentLength != actuallyDownloaded) {
                throw new ContentLengthException(expectedContentLength, actuallyDownloaded);
            }
        }
    }

    private String getLocalizationUrl(DownloadPackage pack) {
        return api.getShopServer().productLocalizationUrl(pack.getItemId());
    }

    /**
     * Maps each picture DTO to an item in list order, then downloads the extras tar and unpacks it
     * into packDir/extra_puzzles. The items come from the DTOs, so they are returned even when the
     * tar is not unpacked.
     */
    private List<PuzzlePictureItem> downloadExtraPictures(String packDir, ProductExtraResponse extra, FileDownloader.ProgressListener progressListener) throws IOException {
        ExtraPictureProduct product = extra.getProduct();
        List<PictureInfoDto> pictureInfoDtos = product.getPictures();

        List<PuzzlePictureItem> packExtra = new ArrayList<>();
        for (PictureInfoDto dto : pictureInfoDtos) {
            PuzzlePictureItem item = new PuzzlePictureItem(
                    dto.getFullUrl(),
                    dto.getOpenedPreviewUrl(),
                    dto.getImageUrl(),
                    dto.getPosition(),
                    (int)dto.getAvailableDate(),
                    dto.getDescription(),
                    dto.getLockMode(),
                    dto.getImageCode());
            packExtra.add(item);
        }

        // The temp file sits beside the pack folder, named by a suffix on its path, and the
        // finally block tries to delete it whatever the outcome.
        String tmpFilePath = packDir + "_extra.tmp";
        File tmpFile = new File(tmpFilePath);

        try {
            String extraUrl = product.getTarUrl();
            FileDownloader.DownloadResponse2 response = FileDownloader.downloadFile(extraUrl, tmpFilePath, progressListener, null);
            // A null response means nothing is unpacked and nothing is thrown.
            if (response != null) {
                if (!response.isSuccess()) {
                    throw new IOException("DownloadExtra error. Code: " + response.getCode() + " " + extraUrl);
                } else {
                    // Verify content-length
                    verifyContentLength(response, tmpFile);

                    String extraPicsPath = packDir + "/extra_puzzles";
                    File extraPicsFolder = new File(extraPicsPath);
                    // mkdir returns false if the folder already exists or cannot be made, and then
                    // the tar is not unpacked.
                    boolean extraResult = extraPicsFolder.mkdir();
                    if (extraResult) {
                        CrashLogger.log("Unpack extra pictures url " + extraUrl);
                        TarUtils.unpackTar(tmpFile, extraPicsFolder);
                    }
                }
            }
        } finally {
            tmpFile.delete();
        }

        return packExtra;
    }

    /**
     * Downloads the pack tar to a temp file, checks its length, creates the pack folder and
     * unpacks into it, then fetches the localization file if the archive did not contain one.
     * Deletion of the temp file is attempted in finally.
     */
    private void downloadPack(DownloadPackage pack, String packDir, File packFolder, FileDownloader.ProgressListener progressListener) throws IOException {
        String tmpFilePath = packDir + ".tmp";
        File tmpFile = new File(tmpFilePath);

        try {
            String packageUrl = pack.getServerUrl();
            FileDownloader.DownloadResponse2 response = FileDownloader.downloadFile(packageUrl, tmpFilePath, progressListener, null);
            if (response != null) {
                if (!response.isSuccess()) {
                    throw new IOException("DownloadPack error. code: " + response.getCode() + " " + packageUrl);
                } else {
                    // Verify content-length
                    verifyContentLength(response, tmpFile);

                    // Unpacking happens only when this call creates the folder; an existing folder
                    // is left as it is.
                    boolean result = packFolder.mkdir();

                    if (result) {
                        CrashLogger.log("Unpack package " + pack.getItemId() + " url " + pack.getServerUrl());
                        TarUtils.unpackTar(tmpFile, packFolder);

                        File localizationFile = new File(packDir, PackFile.LOCALIZATION.getFileName());
                        if (!localizationFile.exists()) {
                            downloadLocalization(pack, packDir);
                        }
                    }
                }
            }
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * A null body leaves no localization file, and nothing is thrown for it.
     */
    private void downloadLocalization(DownloadPackage pack, String packDir) throws IOException {
        String localizationJson = FileDownloader.loadStringFromURL(getLocalizationUrl(pack));
        if (localizationJson != null) {
            File localizationFile = new File(packDir, PackFile.LOCALIZATION.getFileName());
            FileUtils.saveToFile(localizationFile, localizationJson);
        }
    }

    // Downloads the pack and, for daily packs, their extra pictures
    @Override
    public ProductPictureSet downloadPackage(DownloadPackage pack, FileDownloader.ProgressListener progressListener) {
        // Runs before any download starts, whether or not the later steps succeed.
        PackageFiles.removeOldPackage(pack.getItemId());

        // Download extra and pack files
        String packDir = getDownloadPath(pack);
        File packFolder = new File(packDir);

        boolean requireExtra = pack.getType() == DownloadType.DAILY;
        ProductExtraResponse extra = null;
        boolean discontinued = false;

        if (requireExtra) {
            Call<ProductExtraResponse> extraCall = api.getShopServer().productExtra(pack.getItemId());
            try {
                // A non-success HTTP response gives a null body in Retrofit, and an IOException is
                // only printed; both leave extra null and end in null below.
                Response<ProductExtraResponse> response = extraCall.execute();
                extra = response.body();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (extra == null) {
                return null;
            }

            ErrorResponse error = extra.getError();
            boolean hasProduct;

            // Error code 3 marks the product as discontinued: the pack itself is still downloaded,
            // but its extras are skipped. Any other error with no product ends the download with
            // null.
            discontinued = ((error != null) && error.getErrorCode() == 3);
            hasProduct = discontinued || extra.getProduct() != null;
            if (!hasProduct) {
                return null;
            }
        }

        // From here on requireExtra is true only for a daily pack that is not discontinued; the
        // final copy exists because the lambda below captures it.
        requireExtra = requireExtra && !discontinued;
        final boolean finalRequireExtra = requireExtra;

        try {
            downloadPack(pack, packDir, packFolder, (readBytes, contentLength, progress) -> {
                if (finalRequireExtra) {
                    // E.g. 80% of the pack reports as 40 when extras follow.
                    progress = progress / 2; // for extra pictures 50/50
                }
                progressListener.publishProgress(readBytes, contentLength, progress);
            });
        } catch (IOException e) {
            CrashLogger.logException(e);
            Timber.e(e);
            return null;
        }

        List<PuzzlePictureItem> extraList = new ArrayList<>();
        if (requireExtra) {
            try {
                // Extras map into the upper half: 80% of the extras reports as 90.
                extraList = downloadExtraPictures(packDir, extra, (readBytes, contentLength, progress) -> progressListener.publishProgress(readBytes, contentLength, progress / 2 + 50));
            } catch (IOException e) {
                CrashLogger.logException(e);
                Timber.e(e);
                return null;
            }
        }

        // The extra list is empty when no extras were required.
        return new ProductPictureSet(packFolder, extraList);
    }

    @NonNull
    public String getDownloadPath(DownloadPackage pack) {
        // The folder path comes from the package's directory made absolute, its item id and its
        // server version.
        return PackageFiles.generationPackageName(new File(pack.getDirectory()).getAbsolutePath(), pack.getItemId(), pack.getServerVersion());
    }
}
