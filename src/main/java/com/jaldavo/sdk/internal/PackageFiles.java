/*
 * Manages the on-disk layout for puzzle packages and user photos. The named directory getters
 * build on app-private folders from Context.getDir, using the context held by AppContextHolder, so
 * that holder must be ready before they run. Bundled packages are copied from the pk asset folder
 * into the packages directory, whose versioned subfolders are listed and deleted by name pattern.
 * User photos are written as JPEG files into a package folder, added to the package's puzzle list
 * and saved through the PuzzleRepository3 taken from the application context. A cropped icon.jpg
 * is kept in step with the package's puzzles.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import app.localization.PackageType;

public final class PackageFiles {
    /**
     * Arrays.asList gives a fixed-size list holding 1 to 15; add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> levelIds = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);

    public static NorsaTia createPackageEntry(PuzzleRepository3 puzzleRepository3, String path, @NonNull File cutFile, PackageInfo3 packageInfo3) {
        NorsaTia creationDate = PuzzleItemFactory.createFromFile(path, cutFile, packageInfo3);
        // The creation date is set before insertion, so the inserted entry already carries it. The
        // id is set afterward from the key that insertNorsaTia returns.
        creationDate.setCreationDate(new Date());
        long pk
                = puzzleRepository3.insertNorsaTia(creationDate);
        creationDate.setId(pk);
        return creationDate;
    }

    public static File getCommunityImagesDir() {
        File dir = new File(getCommunityPackagesDir(), "CommunityImages");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File copyAssetPackage(AssetManager assetManager, String packageName) throws IOException {
        // Copies asset folder pk/<packageName> into packages/<packageName> and returns that target
        // folder.
        String assetDir = "pk/" + packageName;
        File outputDir = new File(getPackagesDir(), packageName);
        FileUtils2.copyAssets(assetManager, assetDir, outputDir);
        return outputDir;
    }

    public static File getExtendedLanviTecDir() {
        return getAppDir("extended_cross_promo");
    }

    public static File getExtendedLanviTecFile(String fileName) {
        return new File(getExtendedLanviTecDir(), fileName);
    }

    public static String getPackagesPathPrefix() {
        return PackageFiles.getPackagesDir().getAbsolutePath() + File.separator;
    }

    public static String buildPackageName(String indexName, String name, String packageVersion) {
        // For example, index 12, name cats and version 3 give 12/cats_v3 where the separator is a
        // slash.
        return indexName + File.separator + name + "_v" + packageVersion;
    }

    public static String[] listAssetPackages() throws IOException {
        AssetManager assets = AppContextHolder.getInstance().getContext().getAssets();
        String[] fileNames = assets.list("pk");
        // Entries named SingleImages or tutorial under pk are skipped; every other entry is
        // returned as a package name.
        String excludedDirs[] = {"SingleImages", "tutorial"};
        Set<String> excludedDirsHash = new HashSet<>(Arrays.asList(excludedDirs));
        List<String> packageDirs = new ArrayList<>();
        for (String fileName : fileNames) {

            if (!excludedDirsHash.contains(fileName)) {
                packageDirs.add(fileName);
            }
        }
        return packageDirs.toArray(new String[0]);
    }

    public static File[] listPackageDirs() {
        return getPackagesDir().listFiles(new FileFilter() {

            @Override
            public boolean accept(File dir) {
                // matches requires the whole name to fit, so 12_v3 is accepted while 12_v3a,
                // user_v3 and plain files are not.
                return dir.isDirectory() && dir.getName().matches("([0-9]+)_v([0-9]+)");
            }

        });
    }

    public static File getProductPicturesDir() {
        return ensureDir(getAppDir("product_pictures_package"), "ProductPictures");
    }
    public static File getCommunityPackagesDir() {
        return getAppDir("community_packages");
    }

    public static File getUserPackageDir(String packageIndex) {
        File dir = new File(getUserPackagesDir(), packageIndex);
        // The folder is created on every call; an existing folder is left as it is.
        dir.mkdirs();
        return dir;
    }

    public static void deletePackageVersions(String packageIndex) {
        // For index 12 this accepts 12_v1 and 12_v20 but not 112_v1, since matches checks the
        // whole folder name.
        String regex = String.format("%s_v[0-9]+", packageIndex);
        for (File someDir : PackageFiles.listPackageDirs()) {
            if (someDir.getName().matches(regex)) {
                FileUtils2.deleteDir(someDir);
            }
        }

    }

    public static File getMissionsDir() {
        return getAppDir("missions");
    }

    public static File getSingleImagesDir() {
        return new File(PackageFiles.getPackagesDir(), "SingleImages");
    }
    public static File getUserPackagesDir() {
        return getAppDir("user_packages");
    }

    public static File getLevelsMapDir() {
        return ensureDir(getAppDir("levels_map"), "LevelsMap");
    }

    public static File getSecretPuzzlesDir() {
        return ensureDir(getMissionsDir(), "SecretPuzzles");
    }

    private static File ensureDir(File parentDir, String name) {
        File dir = new File(parentDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getAppDir(String name) {
        Context context = AppContextHolder.getInstance().getContext();
        // getDir creates the folder if needed and returns the same private folder for the same
        // name on each call.
        File dir = context.getDir(name, Context.MODE_PRIVATE);
        return dir;
    }

    public static File getPackagesDir() {
        return getAppDir("packages");
    }


    /**
     * Each call raises the counter stored under user_<folderName> by one and saves it before
     * formatting. A stored 4 therefore yields formatIndex(5), and that number stays used even if
     * the photo later fails to save.
     */
    private static String createUserPackageId(File folder) {
        String folderName = folder.getName();
        String packageName = "user_" + folderName;
        IntProperty zPropertiesManager = new IntProperty(packageName);
        int indexValue = zPropertiesManager.getValue();
        indexValue++;
        zPropertiesManager.setValue(indexValue);
        PuzzleStateMapper IndexManager = PuzzleStateMapper.INSTANCE;
        String packageIndex = IndexManager.formatIndex(indexValue);
        return packageIndex;
    }

    public static NorsaTia saveUserPhoto(PackageInfo3 packageEntry, Bitmap thumbnail) {
        NorsaTia puzzleEntry = null;
        // The package folder comes from the path of its folder URI, and the photo name comes from
        // that folder's counter.
        File userPackageDir = new File(packageEntry.getFolderUri().getPath());
        String photoId = createUserPackageId(userPackageDir);

        File photoFile = new File(userPackageDir, photoId + ".jpg");
        OutputStream out = null;
        try {
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
            out = new FileOutputStream(photoFile);
            // The photo is written at JPEG quality 100 before the entry is built from its file.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
            puzzleEntry = PuzzleItemFactory.createFromPaths(photoFile, null, photoId, packageEntry);

            puzzleEntry.setCreationDate(new Date());
            puzzleEntry.setTimestamp(new Date().getTime());

            List<NorsaTia> puzzleInfos = packageEntry.getPuzzles();
            // The entry goes into the package's own puzzle list, which the catch block undoes if a
            // later step fails.
            puzzleInfos.add(puzzleEntry);

            // A failed icon does not abort the save; the package keeps its earlier icon URI.
            File iconFile = saveIconThumbnail(userPackageDir, thumbnail);
            if (iconFile != null) {
                packageEntry.setIconUri(Uri.fromFile(iconFile));
            }

            PuzzleRepository3 puzzleRepository3 = ((LegacyDIProvider) AppContextHolder.getInstance().getContext()).getPuzzleRepository();
            puzzleRepository3.savePackageInfo(packageEntry);
        } catch (Exception exc) {
            Logger9.recordError(exc);
            Logger5.logException(exc);
            photoFile.delete();
            if (puzzleEntry != null) {
                packageEntry.getPuzzles().remove(puzzleEntry);
                puzzleEntry = null;
            }
        } finally {
            StreamUtils.closeQuietly(out);
        }

        return puzzleEntry;
    }

    @Nullable
    public static File saveIconThumbnail(File userPackageDir, Bitmap thumbnail) {
        // Scale and center-crop the bitmap to a 400x288 icon.
        final float maxBmWidth = 400f;
        final float maxBmHeight = 288f;
        // Using the larger ratio makes the scaled image cover the whole 400x288 box, with the
        // excess cut off on one axis.
        float mw = maxBmWidth / thumbnail.getWidth();
        float mh = maxBmHeight / thumbnail.getHeight();
        float mRatio = Math.max(mw, mh);
        Matrix bmTransformMatrix = new Matrix();
        bmTransformMatrix.setScale(mRatio, mRatio);
        // Example: an 800x800 thumbnail gives ratios 0.5 and 0.36, so 0.5 is used. The source
        // window is then 800x576 starting at y 112, which scales to 400x288.
        int suitableWidth = (int) (maxBmWidth / mRatio);
        int suitableHeight = (int) (maxBmHeight / mRatio);
        Bitmap bm = Bitmap.createBitmap(
                thumbnail,
                (thumbnail.getWidth() - suitableWidth) / 2, (thumbnail.getHeight() - suitableHeight) / 2,
                suitableWidth, suitableHeight,
                bmTransformMatrix,
                true);

        File iconFile = new File(userPackageDir, "icon.jpg");
        // try-with-resources closes the stream on both paths. On a write error the partial file is
        // removed and null is returned.
        try (OutputStream out = new FileOutputStream(iconFile)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);

        } catch (IOException exc) {
            Logger9.recordError(exc);
            Logger5.logException(exc);
            iconFile.delete();
            return null;
        }
        bm.recycle();
        return iconFile;
    }

    public static void refreshUserPackageIcon(PackageInfo3 packageEntry) {
        // Only packages of type USER get a generated icon here; other types are left untouched.
        if (packageEntry.getType() != PackageType.USER) {
            return;
        }
        PuzzleRepository3 puzzleRepository3 = ((LegacyDIProvider) AppContextHolder.getInstance().getContext()).getPuzzleRepository();

        // The puzzle chosen by CollectionsKt.K0 with getSortKey drives the icon; a null result
        // leads to the icon being cleared instead.
        NorsaTia lastPuzzle = CollectionsKt.K0(packageEntry.getPuzzles(), NorsaTia::getSortKey);
        if (lastPuzzle != null) {
            Uri lastImageUri = lastPuzzle.getImageUri();
            if (lastImageUri != null) {
                File lastImageFile = DirectoryUtils.toFile(lastImageUri);
                if (lastImageFile.exists()) {
                    Bitmap bm = BitmapFactory.decodeFile(lastImageFile.getAbsolutePath());
                    // An image file that cannot be decoded leaves the package and its icon as they
                    // were.
                    if (bm == null) {
                        return;
                    }

                    File iconFile = saveIconThumbnail(DirectoryUtils.toFile(packageEntry.getFolderUri()), bm);
                    bm.recycle();
                    if (iconFile == null) {
                        return;
                    }
                    packageEntry.setIconUri(Uri.fromFile(iconFile));
                    puzzleRepository3.savePackageInfo(packageEntry);
                }
            }
        } else {
            Uri iconUri = packageEntry.getIconUri();
            if (iconUri != null) {
                // The cleared URI is saved before the file is deleted, so the saved package no
                // longer refers to the icon being removed.
                packageEntry.setIconUri(null);
                puzzleRepository3.savePackageInfo(packageEntry);
                File iconFile = DirectoryUtils.toFile(iconUri);
                if (iconFile.exists()) {
                    iconFile.delete();
                }
            }
        }
    }

}
