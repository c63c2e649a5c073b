/*
 * Creates NorsaTia puzzle objects for a parent package from what is on disk: a single image file,
 * a puzzle directory with optional metadata and settings, explicit resource and image paths, an
 * extra puzzle described by an AdItem, or a sprite folder. Each method calls the matching NorsaTia
 * constructor with the current time. Some also attach content settings from a
 * content-settings.plist, localized names, descriptions, access codes or a VIP flag.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import app.localization.PackageInfo2;

/**
 * Builds NorsaTia from several on-disk layouts. Every path attaches a PuzzleProgressStore keyed
 * by the puzzle id.
 */
public class PuzzleItemFactory {

  /**
   * Minimal path: no metadata, content settings or VIP flag is applied.
   */
  public static NorsaTia createFromFile(String id, @NonNull File imageFile, PackageInfo2 parentPackage) {
    Date date = new Date();
    NorsaTia puzzle = new NorsaTia(id, imageFile, parentPackage, date);
    puzzle.setProgressStore(createInfo(puzzle));
    return puzzle;
  }

  public static NorsaTia createFromDirectory(PackageInfo2 parentPackage,
      File directory, @Nullable PackageMeta meta, @Nullable PuzzleSettings settings) {

    // The folder name serves as the puzzle id and as the key for every meta and settings lookup
    // below.
    String puzzleName = directory.getName();
    File icon = CacheFiles.resolveIconFile(CollectionLoader.resolveChildDir(directory));
    File nameFile = new File(directory, "name");

    // The file found by findImage is looked up inside directory. Whether it exists decides which
    // NorsaTia constructor is used.
    File        image = CacheFiles.resolveImageFile(new File(directory, CacheFiles.findImage(directory.list())));
    NorsaTia puzzle;

    if (image.exists()) {
      puzzle = new NorsaTia(directory.getName(), icon, image, parentPackage,
          new Date());
    } else {
      puzzle = new NorsaTia(directory.getName(), icon, parentPackage,
              new Date());
    }
    puzzle.setProgressStore(createInfo(puzzle));

    File contentFile = new File(directory, "content-settings.plist");
    if (contentFile.exists()) {
      puzzle.setContentSettings(PlistParser.parseContentSettings(directory, contentFile));
    }

      // A parent that is a ContentEvent of a secondary type makes every puzzle VIP, overriding the
      // per-puzzle setting.
      boolean isSecondary = parentPackage instanceof ContentEvent && TypeIdUtils.isSecondaryType(
              ((ContentEvent) parentPackage).getEventType());
      LocalizedName localized = null;
    if (meta != null) {
      puzzle.setDescription(meta.getPuzzleDescription(puzzleName));
      localized = meta.getPuzzleName(puzzleName);
      if (localized != null) {
        puzzle.setLocalizedName(localized);
      }
      puzzle.setAccessCode(meta.getPuzzleAccessCode(puzzleName));
    }
    puzzle.setVipOnly(isSecondary || (settings != null && settings.isPuzzleVipOnly(puzzleName)));

    // Falls back to the plain-text name file when no localized name is known
    if (localized == null && nameFile.exists()) {
      try {
        puzzle.setName(CacheFiles.readStreamToString(new FileInputStream(nameFile)));
      } catch (FileNotFoundException e) {
        CrashReporter.recordError(e);
        Logger3.error(e);
      }
    }

    return puzzle;
  }

  public static NorsaTia createFromPaths(File resources, File imagePath, String id, PackageInfo2 parentPackage) {

    File resourcePath = new File(resources.toString());

    // A null imagePath falls back to the resource path, so both arguments then name the same
    // location.
    File path = imagePath == null ? resourcePath : imagePath;

    NorsaTia puzzle = new NorsaTia(id, path, resourcePath, parentPackage, new Date());
    puzzle.setProgressStore(createInfo(puzzle));

    return puzzle;
  }

  public static NorsaTia createFromExtraPuzzle(PackageInfo2 parentPackage, AdItem adItem) {

    String puzzleId = adItem.getDescription();
    short position = adItem.getPosition();

    // The folder comes from the AdItem position, which makes the image path <package
    // location>/extra_puzzles/<folder>/icon.jpg.
    String folderName = PuzzleStateMapper.INSTANCE.toFolderName(position);

    File extraFolder = new File(parentPackage.getLocation().getPath(), "/extra_puzzles");
    File puzzleFolder = new File(extraFolder, folderName);

    Uri imagePath = Uri.fromFile(new File(puzzleFolder, "icon.jpg"));

    // Without package metadata the puzzle gets access code 0 and a null name and description.
    int accessCode = 0;
    LocalizedName description = null;
    LocalizedName localizedName = null;
    PackageMeta meta = parentPackage.getMeta();
    if (meta != null) {
      description = meta.getPuzzleDescription(puzzleId);
      localizedName = meta.getPuzzleName(puzzleId);
      accessCode = meta.getPuzzleAccessCode(puzzleId);
    }

    NorsaTia puzzle = new NorsaTia(puzzleId, imagePath, null, parentPackage, description, localizedName, new Date());
    puzzle.setProgressStore(createInfo(puzzle));

    puzzle.setAdItem(adItem);
    puzzle.setAccessCode(accessCode);

    File contentFile = new File(puzzleFolder, "content-settings.plist");
    if (contentFile.exists()) {
      puzzle.setContentSettings(PlistParser.parseContentSettings(puzzleFolder, contentFile));
    }

    return puzzle;
  }

    public static NorsaTia createFromFolder(PackageInfo2 parentPackage, File spritePath) {
        // The folder's name becomes the id, and the same folder is passed as both the image path
        // and the resource path.
        NorsaTia localNorsaTia = new NorsaTia(spritePath.getName(), spritePath, spritePath, parentPackage, new Date());
        localNorsaTia.setProgressStore(createInfo(localNorsaTia));
        return localNorsaTia;
    }

  public static PuzzleProgressStore createInfo(NorsaTia puzzle) {
    // Progress is keyed by puzzle id, so puzzles with the same id get the same key.
    return new PuzzleProgressStore(puzzle.getId());
  }
}
