package com.jaldavo.sdk.internal;

import java.io.File;
import java.io.InputStream;
import app.localization.PackageInfo2;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils;

public final class CacheFiles {
    public static String findIconName(String[] paths) {
        String iconName = null;
        String[] normalized = new String[paths.length];

        int i;
        for(i = 0; i < paths.length; ++i) {
            normalized[i] = normalize(paths[i]);
            if (!normalized[i].equals("icon.jpg")) {
                if (normalized[i].equals("icon.png") && iconName == null) {
                    iconName = paths[i];
                }
            } else if (iconName == null) {
                iconName = paths[i];
            }
        }

        if (iconName != null) {
            return iconName;
        } else {
            for(i = 0; i < paths.length; ++i) {
                if (normalized[i].matches(".*icon.*")) {
                    return paths[i];
                }
            }

            return "icon.jpg";
        }
    }

    /**
     * Same precedence as findIconName, but returns at the first exact image.jpg or image.png hit
     * instead of scanning the rest.
     */
    public static String findImageName(String[] paths) {
        String[] normalized = new String[paths.length];

        for(int i = 0; i < paths.length; ++i) {
            normalized[i] = normalize(paths[i]);
            if (normalized[i].equals("image.jpg")) {
                return paths[i];
            }

            if (normalized[i].equals("image.png")) {
                return paths[i];
            }
        }

        for(int i = 0; i < paths.length; ++i) {
            if (normalized[i].matches(".*image.*")) {
                return paths[i];
            }
        }

        return "image.jpg";
    }

    public static String normalize(String input) {
        return input.replaceAll("@2x?", "");
    }

    /**
     * Returns the file unchanged when it exists; otherwise substitutes the best icon name from its
     * parent's listing, so the parent directory must exist and be listable.
     */
    public static File resolveIconFile(File file) {
        if (!file.exists()) {
            File parentDir = file.getParentFile();
            String iconName = findIconName(parentDir.list());
            file = new File(parentDir, iconName);
        }

        return file;
    }

    public static File resolveImageFile(File file) {
        if (!file.exists()) {
            File parentDir = file.getParentFile();
            String imageName = findImageName(parentDir.list());
            file = new File(parentDir, imageName);
        }

        return file;
    }

    public static void removeItem(final PackageInfo2 packageInfo) {
        removeItemFiles(packageInfo, false);
    }

    /**
     * With force the whole package record is deleted by id; otherwise only its mission is removed
     * by mission id. Directory deletion, attachment deletion and the analytics event follow in
     * both cases.
     */
    public static void removeItemFiles(PackageInfo2 packageInfo, final boolean force) {
        PuzzleRepository3 repo = ((AppComponent) AppContextHolder.getInstance().getComponent()).getPuzzleRepository();
        if (force) {
            repo.deletePackage(packageInfo.getId());
        } else {
            repo.removeMission(packageInfo.getMissionId());
        }

        File dir = DirectoryUtils.getDirectory(packageInfo.getPath());
        deleteRecursively(dir);
        deleteAttachments(packageInfo);
        AnalyticsManager.getInstance().onPackageRemoved(packageInfo.getId());
    }

    public static void removeFromCache(final NorsaTia norsaTia) {
        AppComponent appComponent = (AppComponent) AppContextHolder.getInstance().getComponent();
        PuzzleRepository3 repo = appComponent.getPuzzleRepository();
        repo.removePuzzle(norsaTia.getId());
        File dir = DirectoryUtils.getDirectory(norsaTia.getPath());
        deleteRecursively(dir);
    }

    /**
     * Children are deleted before the directory itself because File.delete does not remove a
     * non-empty directory; the boolean results of delete are not checked.
     */
    public static void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] files = dir.list();

            for (String fileName : files) {
                File child = new File(dir, fileName);
                deleteRecursively(child);
            }

            dir.delete();
        } else {
            dir.delete();
        }
    }

    /**
     * Deletes each difficulty's save file for every puzzle in the package, skipping entries whose
     * save path is null.
     */
    public static void deleteAttachments(final PackageInfo2 packageInfo) {
        for (NorsaTia puzzle : packageInfo.getPuzzles()) {
            for (PuzzleProgress.DifficultyStats stats : puzzle.getProgress().getDifficultyStats()) {
                String attachments = stats.getSavePath();
                if (attachments != null) {
                    new File(attachments).delete();
                }
            }
        }
    }

    public static String buildFileName(NorsaTia norsaTia, app.pattern.Difficulty cutType) {
        String missionId = norsaTia.getMission().getId();
        String puzzleId = norsaTia.getPuzzleId();
        return PuzzleSaveUtils.getHashDescription(missionId, puzzleId, cutType);
    }

    /**
     * Reads only the first line; a null result becomes an empty string.
     */
    public static String readStreamToString(InputStream inputStream) {
        String line = StreamUtils.readFirstLine(inputStream);
        return line == null ? "" : line;
    }
}
