/*
 * Decides which sector grids a puzzle difficulty may use and loads a chosen grid from a JSON asset
 * into an initialized SectorManager. The grids offered, and the default, depend on difficulty
 * level, pattern type and whether the device is a phone; circle patterns use only 1x1. Loading
 * builds an asset path from piece count, grid and pattern, reads the file as UTF-8, and parses it
 * with Gson into a SectorsScheme. Its sectors are then converted to board Sectors.
 */
package com.rentania.mpuzzle.android.game.utils;

import achievements.model.SectorsScheme;

import app.device.ScreenUtils;
import app.game.board.GridType;
import app.game.board.Sector;
import app.game.board.SectorManager;
import app.json.GsonProvider;
import app.pattern.PatternType;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.user.level.ExpOperation;
import com.rentania.mpuzzle.android.user.level.ExpOperationDeserializer;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class SectorSchemeLoader {

  private static List<GridType> listSectorSchemes(app.pattern.Difficulty difficulty) {
    List<GridType> schemes = new ArrayList<GridType>();
    // Every listed level starts with 1x1. A level not handled here gives an empty list, so
    // isZoomPossible returns false for it.
    switch (difficulty.getDifficultyLevel()) {
      case KIDS:
      case BEGINNER:
      case ADVANCED:
        schemes.add(GridType._1x1);
      break;
      case PROFESSIONAL:
        schemes.add(GridType._1x1);
        if (ScreenUtils.isPhone()) {
          schemes.add(GridType._2x2);
        }
      break;
      case MASTER:
        schemes.add(GridType._1x1);
        schemes.add(GridType._2x2);
      break;
      case GRANDMASTER:
        schemes.add(GridType._1x1);
        if (ScreenUtils.isPhone()) {
          schemes.add(GridType._2x2);
          schemes.add(GridType._3x3);
        } else {
          schemes.add(GridType._2x2);
        }
      break;
      case DIFF_41x29: {
        schemes.add(GridType._1x1);
        // Phones skip 2x2 and add 3x3 and 4x4; other devices get 2x2 and 3x3.
        if (ScreenUtils.isPhone()) {
          schemes.add(GridType._3x3);
          schemes.add(GridType._4x4);
        } else {
          schemes.add(GridType._2x2);
          schemes.add(GridType._3x3);
        }
      }
      break;
    }
    return schemes;
  }

  private static String buildSectorsFilePath(app.pattern.Difficulty difficulty, GridType scheme) {
    // Example: a freeform pattern with 100 pieces gives sectors/PiecesSectors_100, then the grid's
    // toString(), then _freeform.json. A circle pattern drops the piece count and ends in
    // _circle.json.
    return "sectors/PiecesSectors" +
        piecesSuffix(difficulty) +
        schemeSuffix(scheme) +
        patternSuffix(difficulty.getPatternType()) +
        ".json";
  }

  private static String patternSuffix(PatternType patternType) {
    String suffix = "";
    // Patterns that are not freeform add no suffix.
    if (patternType.isFreeform()) {
      suffix = patternType == PatternType.CIRCLE ? "_circle" : "_freeform";
    }

    return suffix;
  }

  private static String piecesSuffix(app.pattern.Difficulty difficulty) {
    return difficulty.getPatternType() != PatternType.CIRCLE ?
        "_" + difficulty.getDifficultyLevel().getPieces() :
        "";
  }

  private static String schemeSuffix(GridType scheme) {
    return scheme.toString();
  }

  @Nullable
  private static String readSectorsJson(app.pattern.Difficulty difficulty, GridType sectorsScheme) {
    try {
      String file = buildSectorsFilePath(difficulty, sectorsScheme);
      InputStream is = AppContext.getInstance().getAssets().open(file);
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      return new String(buffer, StandardCharsets.UTF_8);
    } catch (IOException ex) {
      ex.printStackTrace();

      CrashLogger.logException(ex);

      return null;
    }
  }

  public static List<GridType> getAvailableSectorSchemes(app.pattern.Difficulty difficulty) {
    // Circle patterns ignore the level and allow only 1x1; the singleton list cannot be modified.
    if (difficulty.getPatternType() == PatternType.CIRCLE)
      return Collections.singletonList(GridType._1x1);

    return listSectorSchemes(difficulty);
  }


  public static SectorManager getDefaultScheme(app.pattern.Difficulty difficulty) {
    return loadScheme(difficulty, getDefaultSchemeType(difficulty));
  }

  public static GridType getDefaultSchemeType(app.pattern.Difficulty difficulty) {
    if (difficulty.getPatternType() == PatternType.CIRCLE)
      return GridType._1x1;

    // The default is always one of the grids listSectorSchemes offers for the same level and
    // device, for example 2x2 for PROFESSIONAL on a phone.
    switch (difficulty.getDifficultyLevel()) {
      case KIDS:
      case BEGINNER:
      case ADVANCED:
        return GridType._1x1;
      case PROFESSIONAL:
      case MASTER:
        return ScreenUtils.isPhone() ? GridType._2x2 : GridType._1x1;
      case GRANDMASTER:
        return ScreenUtils.isPhone() ? GridType._3x3 : GridType._1x1;
      case DIFF_41x29: {
        return GridType._3x3;
      }
    }
    // Reached only for levels not listed above.
    throw new IllegalArgumentException("Illegal difficulty level: " + difficulty.getDifficultyLevel());
  }

  public static SectorManager getSectorsScheme(app.pattern.Difficulty difficulty, GridType scheme) {
    return loadScheme(difficulty, scheme);
  }

  private static SectorManager loadScheme(app.pattern.Difficulty difficulty, GridType schemeType) {
    String schemeJson = readSectorsJson(difficulty, schemeType);

    Type schemeType2 = new TypeToken<SectorsScheme>() {
    }.getType();
    GsonBuilder gsonBuilder = GsonProvider.getBaseGsonBuilder();
    // ExpOperation values need their own deserializer; all other types use the base builder's
    // settings.
    gsonBuilder.registerTypeAdapter(ExpOperation.class, new ExpOperationDeserializer());
    SectorsScheme schemeData = gsonBuilder.create().fromJson(schemeJson, schemeType2);

    List<Sector> sectors = CollectionsKt.map(schemeData.getSectors(), s -> new Sector(s.getOriginX(),
        s.getOriginY(),
        s.getWidth(),
        s.getHeight(),
        s.getIdentifier()));

    // The grid type and the column and row counts come from the file, not from the requested
    // schemeType.
    GridType scheme = schemeData.getType();
    int columns = schemeData.getWidth();
    int rows = schemeData.getHeight();
    SectorManager manager = new SectorManager(sectors, scheme, columns, rows);
    manager.initialize();

    return manager;
  }

  public static boolean isZoomPossible(app.pattern.Difficulty difficulty) {
    // True when the difficulty allows more than one grid, for example MASTER on any device. It is
    // never true for circle patterns.
    return getAvailableSectorSchemes(difficulty).size() > 1;
  }
}
