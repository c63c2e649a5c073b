/*
 * Static builders turn five kinds of source into NorsaTia items: a user folder, a package puzzle
 * folder, explicit image files, app assets, and a PictureInfo. Every builder constructs the item
 * first, then attaches a completeness built from the item's id through getCompleteness. The folder
 * and asset builders then read an optional name file, and the folder builder also records an
 * optional settings file. Read failures are logged, and the item is still returned.
 */
package com.rentania.mpuzzle.android.puzzle;

import android.content.Context;
import android.net.Uri;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.packages.PSettings;
import com.rentania.mpuzzle.packages.PackageFactory;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ResUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds NorsaTia objects from user folders, package folders, image files, assets and picture
 * infos. Each one gets a fresh completeness right after construction.
 */
public class NorsaTiaFactory {

    /**
     * The folder name becomes the id, and the folder itself is passed as both the icon and the
     * image argument.
     */
    public static NorsaTia createFromUser(PackageInfo parent, File userDir) {
        String name = userDir.getName();
        NorsaTia item = new NorsaTia(name, userDir, userDir, parent);
        item.setCompleteness(getCompleteness(item));
        return item;
    }

    /**
     * The puzzle image is picked from the folder's file listing, and the icon is located by
     * PackageFactory.
     */
    public static NorsaTia createFromFile(PackageInfo parent, File pDir) {
        File iconFile = PackageFactory.getIconFile(pDir);

        // find the image file inside the puzzle folder
        File imageFile = new File(pDir, PuzzleUtils.findImage(pDir.list()));
        File nameFile = new File(pDir, "name");

        // resolve the actual image and icon files
        imageFile = PuzzleUtils.getFileImage(imageFile);
        iconFile = PuzzleUtils.getFileIcon(iconFile);

        // The id is the name of the folder holding the image, e.g. ".../p12/image.jpg" gives
        // "p12".
        String puzzleId = imageFile.getParentFile().getName();

        NorsaTia item = new NorsaTia(puzzleId, iconFile, imageFile, parent);
        item.setCompleteness(getCompleteness(item));

        // The settings path is set only when this file exists.
        File settingsFile = new File(pDir, "content-settings.plist");
        if (settingsFile.exists()) {
            item.setSettingsPath(settingsFile.getPath());
        }

        // On FileNotFoundException the error is logged, and the item is returned without a name
        // from the file.
        if (nameFile.exists()) {
            try {
                FileInputStream stream = new FileInputStream(nameFile);
                item.setName(PuzzleUtils.getNameFromStream(stream));
            } catch (FileNotFoundException e) {
                FabricUtils.logException(e);
                Logger.e(e);
            }
        }

        return item;
    }

    public static NorsaTia createFromImageFile(File imageFile, File iconFile, String puzzleId, PackageInfo parent) {
        // The image is rebuilt from its path string, and a null icon falls back to that image.
        imageFile = new File(imageFile.toString());
        if (iconFile == null)
            iconFile = imageFile;

        NorsaTia item = new NorsaTia(puzzleId, iconFile, imageFile, parent);
        item.setCompleteness(getCompleteness(item));
        return item;
    }

    public static NorsaTia createFromAssets(PackageInfo parent, String pName) {
        Context pContext = ResUtils.getInstance().getAppContext();

        // With package path "pk" and pName "p1", this gives "pk/p1/icon.jpg" and
        // "pk/p1/image.jpg", and the id becomes "p1".
        String puzzleFolder = parent.getPath() + File.separator + pName
                + File.separator;
        String iconAsset = puzzleFolder + "icon.jpg";
        String imageAsset = puzzleFolder + "image.jpg";

        File imageFile = new File(imageAsset);
        String puzzleId = imageFile.getParentFile().getName();

        NorsaTia item = new NorsaTia(puzzleId, iconAsset, imageAsset, parent);
        item.setCompleteness(getCompleteness(item));

        String nameAsset = puzzleFolder + "name";
        // A name asset that is missing or unreadable is logged as a warning and does not stop the
        // item from being returned.
        try {
            InputStream stream = pContext.getAssets().open(nameAsset);
            item.setName(PuzzleUtils.getNameFromStream(stream));
        } catch (IOException e) {
            FabricUtils.logException(e);
            Logger.w(e);
        }

        return item;
    }

    public static NorsaTia createFromPictureInfo(PackageInfo packageInfo, PictureInfo pictureInfo) {
        String code = pictureInfo.getImageCode();
        final Uri pictureUri = Uri.parse("file://" + pictureInfo.getPath());
        NorsaTia norsaTia;

        LocalizedName description = null;
        LocalizedName name = null;
        PSettings settings = packageInfo.getSettings();
        // Without package settings, the description and name stay null.
        if (settings != null) {
            description = settings.getLocalizedPuzzleDescription(code);
            name = settings.getLocalizedPuzzleName(code);
        }
        norsaTia = new NorsaTia(code, pictureUri, pictureUri, packageInfo, description, name);
        norsaTia.setCompleteness(getCompleteness(norsaTia));
        norsaTia.setPictureInfo(pictureInfo);
        return norsaTia;
    }

    /**
     * Builds a new completeness from the id alone, so the id must already be set on the puzzle.
     */
    public static PuzzleCompleteness getCompleteness(NorsaTia puzzle) {
        return new PuzzleCompleteness(puzzle.getId());
    }
}
