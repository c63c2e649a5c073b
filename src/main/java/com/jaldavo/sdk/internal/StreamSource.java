/*
 * Builds puzzle package descriptions from directories on disk or from assets.
 * loadCollectionFromDir reads a pack's icon, metadata, settings and name, and optionally its item
 * folders, into a PackageInfo, while the create methods make collections for fixed directories and
 * user packs. Asset packs are first copied to a directory by PackageFiles and then loaded the same
 * way. Item folders are listed from the pack's directory and filtered by name, and the tutorial
 * loader also saves each puzzle file after loading.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StreamSource {
    public static final String pathSeparator = "" + File.separator + "";

    /**
     * The display name comes from metadata when present, else from the pack's name file;
     * separately, the directory name sets the name and number through applyName. Item loading and
     * the plist read happen only when loadItems is true.
     */
    public static PackageInfo loadCollectionFromDir(File dir, CollectionType type, boolean loadItems) {
        Uri albumUri = Uri.fromFile(dir);
        File icon = CacheFiles.resolveIconFile(resolveChildDir(dir));
        Uri iconUri = icon.exists() ? Uri.fromFile(icon) : null;
        String name = dir.getName();
        PackageMeta meta = PackageMeta.fromFile(dir);
        PuzzleSettings settings = PuzzleSettings.fromPackDir(dir);
        LocalizedName localizedName = meta != null ? meta.getName() : null;
        if (localizedName == null) {
            localizedName = new LocalizedName(readName(dir));
        }
        PackageInfo info = new PackageInfo(localizedName, iconUri, albumUri, type);
        applyName(info, name);
        // Playback position is stamped with the current wall-clock time at load, not read from
        // disk.
        info.setPlaybackPosition(System.currentTimeMillis());
        if (loadItems) {
            List<NorsaTia> items = loadItems(info, meta, settings);
            File plistFile = new File(dir, "package-settings.plist");
            // package-settings.plist is optional; without it no local file is set on the package.
            if (plistFile.exists()) {
                info.setLocalFile(PlistParser.parse(dir, plistFile));
            }
            info.setItems(items);
        }
        // Metadata and the settings URI are applied whether or not items were loaded.
        if (meta != null) {
            info.setMetadata(meta.getMetadata());
        }
        if (settings != null) {
            info.setSettingsUri(settings.getSettingsUri());
        }
        return info;
    }

    /**
     * Lists the pack's directory, sorts entries by name, and builds one item per entry whose name
     * passes the filter, handing metadata and settings to each item.
     */
    private static List<NorsaTia> loadItems(PuzzlePackage pack, @Nullable PackageMeta meta, @Nullable PuzzleSettings settings) {
        List<NorsaTia> list = new ArrayList<>();
        File[] files = DirectoryUtils.getDirectory(pack.getDir()).listFiles();
        // String comparison is case-sensitive, so "B" sorts before "a"; the sort fixes item order
        // regardless of what listFiles returns.
        Arrays.sort(files, (left, right) -> left.getName().compareTo(right.getName()));
        for (File file : files) {
            if (file.getName().matches("")) {
                list.add(PuzzleItemFactory.createFromDirectory(pack, file, meta, settings));
            }
        }
        return list;
    }

    /**
     * The asset folder is copied to local storage first; the returned directory is then loaded
     * with its items.
     */
    public static PuzzlePackage loadFromAssets(AssetManager manager, String dir, CollectionType type) throws IOException {
        return loadCollection(PackageFiles.copyAssetPackage(manager, dir), type);
    }

    /**
     * Shared by the fixed collections: the title comes from a string resource, no icon is set, and
     * the timestamp, not the playback position, is stamped.
     */
    private static PackageInfo createCollection(CollectionType type, File dir) {
        Uri albumUri = Uri.fromFile(dir);
        String name = dir.getName();
        String title = AppContextHolder.get().getString(StringResources.ps_photo_create_album);
        LocalizedName localizedName = new LocalizedName(title);
        PackageInfo info = new PackageInfo(localizedName, null, albumUri, type);
        info.setName(name);
        info.setTimestamp(System.currentTimeMillis());
        return info;
    }

    public static PackageInfo createCommunityCollection() {
        return createCollection(CollectionType.COMMUNITY, PackageFiles.getCommunityImagesDir());
    }

    public static PackageInfo createLevelsMap() {
        return createCollection(CollectionType.LEVELS_MAP, PackageFiles.getLevelsMapDir());
    }

    public static PackageInfo createProductPictures() {
        return createCollection(CollectionType.PRODUCT_PICTURES, PackageFiles.getProductPicturesDir());
    }

    public static PackageInfo createSecretPuzzles() {
        return createCollection(CollectionType.SECRET_PUZZLES, PackageFiles.getSecretPuzzlesDir());
    }

    /**
     * Each tutorial puzzle is saved through PuzzleStorage after loading; an IOException from the
     * asset copy propagates to the caller.
     */
    public static PuzzlePackage loadTutorial(AssetManager manager) throws IOException {
        PuzzlePackage tutorial = loadFromAssets(manager, "tutorial", CollectionType.TUTORIAL);
        for (NorsaTia puzzle : tutorial.getItems()) {
            PuzzleStorage.savePuzzleFile(puzzle);
        }
        return tutorial;
    }

    public static PackageInfo loadCollection(File dir, CollectionType type) {
        return loadCollectionFromDir(dir, type, true);
    }

    /**
     * A null listing yields an empty list, and entries keep the order listFiles returns, with no
     * sort.
     */
    public static List<NorsaTia> listItems(PuzzlePackage pack) {
        List<NorsaTia> items = new ArrayList<>();
        File[] files = DirectoryUtils.getDirectory(pack.getDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().matches("")) {
                    items.add(PuzzleItemFactory.createFromFolder(pack, file));
                }
            }
        }
        return items;
    }

    /**
     * icon.jpg in the pack directory becomes the icon only if it exists. Timestamp and playback
     * position share one clock reading, so they are equal.
     */
    public static PackageInfo createUserCollection(String dirName, File packDir, LocalizedName name) {
        Uri albumUri = Uri.fromFile(packDir);
        packDir.getName();
        File iconFile = new File(packDir, "icon.jpg");
        Uri icon = iconFile.exists() ? DirectoryUtils.toUri(iconFile) : null;
        PackageInfo info = new PackageInfo(name, icon, albumUri, CollectionType.USER);
        info.setName(dirName);
        long timestamp = System.currentTimeMillis();
        info.setTimestamp(timestamp);
        info.setPlaybackPosition(timestamp);
        info.setItems(listItems(info));
        return info;
    }

    public static PuzzlePackage createUserPhotos() {
        Context ctx = AppContextHolder.get().getContext();
        // The pack name is built from eleven language-prefixed string resources for the same
        // label.
        LocalizedName name = new LocalizedName(ctx.getString(StringResources.en_ps_photo_my_photo), ctx.getString(StringResources.ru_ps_photo_my_photo), ctx.getString(StringResources.de_ps_photo_my_photo), ctx.getString(StringResources.es_ps_photo_my_photo), ctx.getString(StringResources.pt_ps_photo_my_photo), ctx.getString(StringResources.fr_ps_photo_my_photo), ctx.getString(StringResources.it_ps_photo_my_photo), ctx.getString(StringResources.tr_ps_photo_my_photo), ctx.getString(StringResources.zh_ps_photo_my_photo), ctx.getString(StringResources.ja_ps_photo_my_photo), ctx.getString(StringResources.ko_ps_photo_my_photo));
        // The same fixed string is both the pack name and the key that locates its directory.
        return createUserCollection("user_photos", PackageFiles.getUserPackageDir("user_photos"), name);
    }

    // Splits a directory name into a display name and a number; the number defaults to "0".
    private static void applyName(PuzzlePackage info, String name) {
        // A null name leaves the package's name and number untouched.
        if (name == null) {
            return;
        }
        Pattern pattern = Pattern.compile("", 66);
        Matcher matcher = pattern.matcher(name);
        String display = name;
        String number;
        // On a full match, group 1 becomes the display name and group 2 the number; otherwise the
        // whole name is shown.
        if (matcher.matches()) {
            display = matcher.group(1);
            number = matcher.group(2);
        } else {
            number = "";
        }
        // A number that is empty or only whitespace becomes "0"; a non-blank number is kept
        // untrimmed.
        if (number.trim().length() < 1) {
            number = "0";
        }
        info.setName(display);
        info.setNumber(number);
    }

    /**
     * Returns null when the pack has no name file; otherwise the file's text as read by
     * CacheFiles.
     */
    private static String readName(File packDir) {
        File nameFile = new File(packDir, "name");
        if (nameFile.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(nameFile);
            } catch (FileNotFoundException error) {
                // The open failure is sent to both the crash reporter and the logger.
                CrashReporter.recordError(error);
                Logger5.logError(error);
            }
            return CacheFiles.readStreamToString(inputStream);
        }
        return null;
    }

    /**
     * Picks the child of the pack directory whose name CacheFiles chooses from the directory
     * listing; the loader uses it to find the icon.
     */
    public static File resolveChildDir(File packDir) {
        return new File(packDir, CacheFiles.findIconName(packDir.list()));
    }

    /**
     * Reads the name file at name/name inside the assets; on IOException the error is recorded and
     * an empty string is returned instead of throwing.
     */
    public static String readAssetName(String name) {
        String name2;
        try {
            Context context = AppContextHolder.get().getContext();
            name2 = CacheFiles.readStreamToString(context.getAssets().open(name + "/name"));
        } catch (IOException e) {
            CrashReporter.recordError(e);
            name2 = "";
        }
        return name2;
    }
}
