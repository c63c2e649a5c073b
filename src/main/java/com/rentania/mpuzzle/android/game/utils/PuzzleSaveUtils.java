/*
 * Save-file helpers: files live in a save subfolder of the app's files directory, and each puzzle
 * setup is reduced to an MD5 key. The path of the last written save is kept in default
 * SharedPreferences under last_save_file_path. savePuzzleSync writes through a LayoutStorage
 * chosen by version and then records that path, which getLastSaveFile reads back.
 */
package com.rentania.mpuzzle.android.game.utils;

import app.data.save.PieceGroup;
import app.data.save.SaveData;
import app.data.save.SaveFileLoader;
import app.level.generator.LayoutStorage;
import app.pattern.PatternType;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rentania.utils.AppContext;
import com.rentania.utils.HashUtils;

import java.io.File;

import kotlin.collections.CollectionsKt;

public class PuzzleSaveUtils {
  private static void appendHashPart(StringBuilder result, int part) {
    result.append("#");
    result.append(part);
  }

  private static void appendHashParts(StringBuilder result, int width, int height) {
    result.append("#");
    result.append(width);
    result.append("#");
    result.append(height);
  }

  public static int getCompletenessPercent(SaveData data) {
    // Pieces held inside groups; every other piece counts as a loose piece.
    int roughCountPieces = CollectionsKt.sumOfInt(CollectionsKt.map(data.getGroups(), PieceGroup::getPiecesCount));

    int freePieces = data.getCountPieces() - roughCountPieces;
    // Each group and each loose piece counts as one unit, minus one so that a finished puzzle
    // gives 0 units. Example: with 100 pieces and groups of 30 and 20, there are 50 loose pieces,
    // units = 2 + 50 - 1 = 51, size = 99, and (1 - 51/99) * 100 = 48.48, which is cast to 48.
    int totalUnits = data.getCountGroup() + freePieces - 1;
    int totalSize = data.getCountPieces() - 1;
    int completenessPercent = (int) ((1.0f - (float) totalUnits / totalSize) * 100);
    // Any grouping that has started reports at least 1. No groups with all pieces loose gives
    // exactly 0.
    if ((completenessPercent == 0) && data.getGroups().size() > 0)
      completenessPercent = 1;

    return completenessPercent;
  }

  public static File getFileStateByPuzzle(String puzzleId) {
    String filename = String.format("%s.sav", puzzleId);
    // The result is <filesDir>/save/<puzzleId>.sav; building the folder path also creates the
    // folder.
    return new File(getPathForSaveState() + filename);

  }

  public static String getHashDescription(String categoryId, String puzzleId, app.pattern.Difficulty difficulty) {
    return getHashDescription(categoryId,
            puzzleId,
            difficulty.getDifficultyLevel().getWidth(),
            difficulty.getDifficultyLevel().getHeight(),
            difficulty.getDifficultyLevel().getPieces(),
            difficulty.getRotation(),
            difficulty.getPatternType()
    );
  }

  public static File getLastSaveFile() {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getAppContext());
    final String path = preferences.getString("last_save_file_path", null);
    // Returns null when no path was ever stored; the returned file may not exist.
    if (path != null)
      return new File(path);
    else
      return null;
  }

  public static String getPathForSaveState() {
    return getPathForSaveState(AppContext.getInstance().getAppContext().getFilesDir().getAbsolutePath());
  }

  public static SaveData loadPuzzle(String fileName, app.pattern.Difficulty difficulty, boolean deleteOldVersionSave) {
    File file = new File(fileName);
    if (!file.exists())
      return null;

    // With the flag set, an existing file is deleted and nothing is read, so the caller gets null
    // just as for a missing file.
    if (deleteOldVersionSave) {
      file.delete();
      return null;
    } else {
      return SaveFileLoader.loadSave(difficulty, file);
    }
  }

  public static void removePuzzleState(String fileName) {
    File file = new File(fileName);
    if (file.exists())
      file.delete();
  }

  public static void savePuzzleSync(File saveFile, SaveData saveData, app.pattern.Difficulty difficulty) {
    // The storage format is chosen from the version held in the data itself.
    LayoutStorage loader = SaveFileLoader.createByVersion(difficulty, saveFile, saveData.getVersion());
    loader.save(saveData);
    storeLastSaveFilePath(saveFile.getAbsolutePath());
  }

  public static void storeLastSaveFilePath(String path) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getAppContext());
    preferences.edit().putString("last_save_file_path", path).apply();
  }

  public static String getPathForSaveState(String dir) {
    // A separator is added only when dir lacks one, so both /files and /files/ give /files/save/.
    // Missing folders are created on each call.
    String path = (dir.endsWith(File.separator))
        ? dir + "save" + File.separator
        : dir + File.separator + "save" + File.separator;

    File file = new File(path);
    //create path if not exists
    if (!file.exists())
      file.mkdirs();
    return path;
  }

  public static String getHashDescription(String categoryId,
                                           String puzzleId,
                                           int width,
                                           int height,
                                           int pieces,
                                           boolean rotation,
                                           PatternType patternType) {
    StringBuilder result = new StringBuilder();
    result.append(categoryId);
    result.append("#");
    result.append(puzzleId);
    // Circle patterns are keyed by piece count and others by width and height, for example
    // cat#p#6#4#true#<pattern id> before hashing. Rotation is appended as true or false.
    if (patternType == PatternType.CIRCLE)
      appendHashPart(result, pieces);
    else
      appendHashParts(result, width, height);

    result.append("#");
    result.append(rotation);
    result.append("#");
    result.append(patternType.getId());
    return HashUtils.md5(result.toString());
  }
}
