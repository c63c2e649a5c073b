/*
 * Finds icon and image files in puzzle package folders whose names may carry a retina "@2x"
 * marker, and deletes packages, puzzles and their save files. Name lookups normalize each
 * candidate with fixRetina, try exact names, then regex patterns, and finally fall back to a
 * default name that may not exist on disk. Deletion removes the database record first, then the
 * files reached through the stored URI. Deleting a package also removes every per-level save file
 * and sends an analytics event. The deprecated helpers list package folders from local storage or
 * from the "pk" asset folder, which needs ResUtils to hold a context.
 */
package com.rentania.utils;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;

public final class PuzzleUtils {
    public static final String FILE_IMAGE = "image.jpg";
    public static final String FILE_ICON = "icon.jpg";
    public static final String FILE_ICON_PNG = "icon.png";
    public static final String FILE_ICON_ANDROID = "icon_android.jpg";
    public static final String FILE_PACKAGE_SETTINGS = "package-settings.plist";
    public static final String FILE_PUZZLE_SETTINGS = "content-settings.plist";
    public static final String FILE_IMAGE_PNG = "image.png";
    public static final String FILE_LOCALIZATION = "settings.json";
    public static final String FILE_NAME = "name";
    /**
     * These regexes are used with String.matches, so each must cover the whole normalized name.
     */
    public static final String PATTERN_ICON_ANDROID = "icon_android\\..*";
    public static final String PATTERN_ICON = ".*icon.*";
    public static final String PATTERN_IMAGE = ".*image.*";

    private static final String FIX_RETINA = "@2x?";


    public static String findIcon(String[] pack) {
        String fileName[] = new String[pack.length];
        String result = null;
        for (int i = 0; i < pack.length; i++) {
            fileName[i] = fixRetina(pack[i]);
            // An exact icon_android.jpg overrides any earlier match. icon.jpg and icon.png only
            // fill an empty result, so between those two the earlier one in the array wins.
            if (fileName[i].equals(FILE_ICON_ANDROID)) {
                result = pack[i];
            } else if (fileName[i].equals(FILE_ICON)) {
                if (result == null) {
                    result = pack[i];
                }
            } else if (fileName[i].equals(FILE_ICON_PNG)) {
                if (result == null) {
                    result = pack[i];
                }
            }
        }

        if (result != null) {
            return result;
        }

        for (int i = 0; i < pack.length; i++) {
            if (fileName[i].matches(PATTERN_ICON_ANDROID)) {
                return pack[i];
            }
        }

        for (int i = 0; i < pack.length; i++) {
            if (fileName[i].matches(PATTERN_ICON)) {
                return pack[i];
            }
        }

        // No candidate matched; the default name is returned even if no such file exists.
        return FILE_ICON;

    }

    public static String fixRetina(String fileName) {
        return fileName.replaceAll(FIX_RETINA, "");
    }

    public static File findRetinaFile(File folder, String fileName) {
        File file = new File(folder, fileName);
        if (file.exists()) {
            return file;
        }

        fileName = fixRetina(fileName);
        File[] files = folder.listFiles();
        for (File retinaFile : files) {
            if (fixRetina(retinaFile.getName()).equals(fileName)) {
                return retinaFile;
            }
        }

        return file;
    }

    /**
     * The first exact image.jpg or image.png in array order wins, then the first name containing
     * "image", then the default name.
     */
    public static String findImage(String[] pack) {
        String fileName[] = new String[pack.length];
        for (int i = 0; i < pack.length; i++) {
            fileName[i] = fixRetina(pack[i]);
            if (fileName[i].equals(FILE_IMAGE)) {
                return pack[i];
            }
            if (fileName[i].equals(FILE_IMAGE_PNG)) {
                return pack[i];
            }
        }
        for (int i = 0; i < pack.length; i++) {
            if (fileName[i].matches(PATTERN_IMAGE)) {
                return pack[i];
            }
        }

        return FILE_IMAGE;
    }

    /**
     * A missing path is replaced by the best icon among its parent folder's entries; the result
     * may still not exist.
     */
    public static File getFileIcon(File packagePath) {
        if (!packagePath.exists()) {
            File dir = packagePath.getParentFile();
            String iconUri = PuzzleUtils.findIcon(dir.list());
            packagePath = new File(dir, iconUri);
        }
        return packagePath;
    }

    public static File getFileImage(File packagePath) {
        if (!packagePath.exists()) {
            File dir = packagePath.getParentFile();
            String imageUri = PuzzleUtils.findImage(dir.list());
            packagePath = new File(dir, imageUri);
        }
        return packagePath;
    }

    /**
     * Removes the database record, then the puzzle's image file or folder on disk.
     */
    public static void deleteNorsaTia(NorsaTia puzzle) {
        DBPackageInfo.getInstance().deleteNorsaTia(puzzle.getId());
        final File puzzleFile = UriUtils.createFileFromUri(puzzle.getImage());
        deleteRecursiveFile(puzzleFile);
    }

    /**
     * Save files are resolved from the in-memory puzzle list, so they can still be found after the
     * database row and package folder are gone. The analytics event is sent last.
     */
    public static void deletePackageInfo(PackageInfo pack) {
        DBPackageInfo.getInstance().deletePackageInfo(pack);
        final File file = UriUtils.createFileFromUri(pack.getPath());
        deleteRecursiveFile(file);

        deleteSaveFiles(pack);

        EvritoAnalyticsManager.getInstance().sendPackDeleted(pack.getPackageId());
    }

    public static void deleteSaveFiles(PackageInfo pack) {
        for (NorsaTia norsaTia : pack.getPuzzles()) {
            PuzzleCompleteness completeness = norsaTia.getCompleteness();
            for (DifficultyLevel level : DifficultyLevel.values()) {
                // Two names per level: i == 0 asks for the save file, i == 1 for the other
                // variant. Null names are skipped and failed deletions are ignored.
                for (int i = 0; i < 2; i++) {
                    boolean isSaveFile = (i == 0);
                    final String fileName = completeness.getSaveFile(level, isSaveFile);
                    if (fileName != null) {
                        new File(fileName).delete();
                    }
                }
            }
        }
    }

    /**
     * Children are deleted depth-first because File.delete fails on a non-empty directory; a path
     * that does not exist is left as a no-op.
     */
    public static void deleteRecursiveFile(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursiveFile(child);
            }
            fileOrDirectory.delete();
        } else {
            fileOrDirectory.delete();
        }
    }

    /**
     * First line of the stream, or "" when there is none.
     */
    public static String getNameFromStream(InputStream inputStream) {
        final String data = StreamUtils.readLine(inputStream);
        return data == null ? "" : data;
    }

    public static String getHashDescription(NorsaTia puzzle, int row, int col, boolean withBorder) {
        return PuzzleSaveUtils.getHashDescription(puzzle.getParent().getPath().getPath(), puzzle.getImage().getPath(), row, col, withBorder);
    }

    @Deprecated
    public static File[] getUserPackages() {
        // Only subdirectories are returned; listFiles gives null when the folder is missing or
        // unreadable.
        return LocalPackages.getUserPackagesDirectory().listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
    }
    

    @Deprecated
    public static File[] getExternalPackages() {
        return LocalPackages.getExternalPackagesDirectory().listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.isDirectory();
            }
        });
    }
    

    @Deprecated
    public static String[] getInternalPackages() throws IOException {
        return ResUtils.getInstance().getAppContext().getAssets().list("pk");
    }
}
