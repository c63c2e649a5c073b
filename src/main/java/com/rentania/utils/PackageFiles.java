/*
 * Removes puzzle packs and single puzzles: first the database rows, through the repository from
 * the application context, then their files, save files and an analytics event. It also picks icon
 * and image file names from folder listings while ignoring retina suffixes. The context stored in
 * AppContext must implement MainComponent, or the casts throw ClassCastException.
 */
package com.rentania.utils;

import java.io.File;
import java.io.InputStream;

import app.di4.MainComponent;
import app.localization.PackageInfo2;
import app.pattern.Difficulty;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

public final class PackageFiles {
    public static void deletePackageInfo(PackageInfo2 packageInfo) {
        // Uses the local id from getId, not the network package id.
        deletePackageInfo(packageInfo, false);
    }

    public static void deleteNorsaTia(Puzzle puzzle) {
        ((MainComponent) AppContext.getInstance().getAppContext()).getPackagesRepository().deleteNorsaTia(puzzle.getId());
        // The database row goes first, then the puzzle's image file or folder, resolved from its
        // URI.
        deleteRecursiveFile(UriUtils.createFileFromUri(puzzle.getImage()));
    }

    public static void deleteRecursiveFile(File fileOrDirectory)
    {
        // Children are deleted before the folder because File.delete fails on a non-empty
        // directory. Failed deletes are ignored.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
            {
                deleteRecursiveFile(child);
            }
        fileOrDirectory.delete();
    }

    public static void deleteSaveFiles(PackageInfo2 packageInfo) {
        for(Puzzle puzzle : packageInfo.getPuzzles())
        {
            // Each completeness entry may point to a save file path, and null means nothing was
            // saved.
            for (NorsaTia.Completeness completeness : puzzle.getCompleteness().getCompleteness()) {
                String save = completeness.getSave();
                if(save != null) {
                    File saveFile = new File(save);
                    saveFile.delete();
                }
            }
        }
    }

    public static String findIcon(String[] files)
    {
        String[] fixed = new String[files.length];
        String by_file = null;
        for (int i = 0; i < files.length; i++)
        {
            fixed[i] = fixRetina(files[i]);
            if (fixed[i].equals("icon.jpg"))
            {
                if (by_file == null)
                {
                    by_file = files[i];
                }
            }
            else if (fixed[i].equals("icon.png"))
            {
                if (by_file == null)
                {
                    by_file = files[i];
                }
            }
        }
        if (by_file != null)
        {
            return by_file;
        }
        for (int i = 0; i < files.length; i++)
        {
            if (fixed[i].matches(".*icon.*"))
            {
                return files[i];
            }
        }
        return "icon.jpg";
    }

    /**
     * Unlike findIcon, this returns at once on the first exact "image.jpg" or "image.png", then
     * falls back to any name containing "image", then to "image.jpg".
     */
    public static String findImage(String[] files)
    {
        String[] fixed = new String[files.length];
        for (int i = 0; i < files.length; i++)
        {
            fixed[i] = fixRetina(files[i]);
            if (fixed[i].equals("image.jpg"))
            {
                return files[i];
            }
            else if (fixed[i].equals("image.png"))
            {
                return files[i];
            }
        }
        for (int i = 0; i < files.length; i++)
        {
            if (fixed[i].matches(".*image.*"))
            {
                return files[i];
            }
        }
        return "image.jpg";
    }

    public static String fixRetina(String path)
    {
        return path.replaceAll("@2x?", "");
    }

    public static File getFileIcon(File file) {
        // If the stored path is missing, the parent folder's listing is searched for an icon. The
        // returned file can still be missing when the default name is used.
        if (!file.exists()) {
            File folder = file.getParentFile();
            String name = PackageFiles.findIcon(folder.list());
            return new File(folder, name);
        }
        return file;
    }

    public static File getFileImage(File file) {
        if (!file.exists()) {
            File folder = file.getParentFile();
            String name = PackageFiles.findImage(folder.list());
            return new File(folder, name);
        }
        return file;
    }

    public static String getHashDescription(Puzzle puzzle, Difficulty difficulty) {
        return PuzzleSaveUtils.getHashDescription(puzzle.getParent().getPackageId(), puzzle.getPuzzleId(), difficulty);
    }

    public static String getNameFromStream(InputStream reader)
    {
        String name = StreamUtils.readLine(reader);
        // A stream with no line gives an empty string instead of null.
        return (name != null) ? name : "";
    }

    public static void deletePackageInfo(PackageInfo2 packageInfo, boolean useNetworkPackageId) {
        SocialPuzzleStore repository = ((MainComponent) AppContext.getInstance().getAppContext()).getPackagesRepository();
        // The flag selects which id identifies the repository row. Analytics always reports
        // getPackageId.
        if (useNetworkPackageId) {
            repository.deletePackageInfo(packageInfo.getPackageId());
        } else {
            repository.deletePackageInfo(packageInfo.getId());
        }
        // Files are removed after the row, then the save files, and only then is the deletion
        // event sent.
        deleteRecursiveFile(UriUtils.createFileFromUri(packageInfo.getPath()));
        deleteSaveFiles(packageInfo);
        EvritoAnalyticsManager.getInstance().sendPackDeleted(packageInfo.getPackageId());
    }
}
