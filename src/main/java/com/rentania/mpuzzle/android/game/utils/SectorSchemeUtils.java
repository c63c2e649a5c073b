/*
 * Loads the layout of piece sectors for a difficulty level and works out which layouts and border
 * images the current device may use. A scheme type is either given by the caller or picked from
 * the level and the device size class. loadSectors reads a JSON asset named after the level's
 * piece count and the type, parses it with Gson and initializes it. getAvailableSectorSchemes
 * drives both the smallest-sector search and the border image paths. Nothing is cached, so each
 * call reads and parses the asset again.
 */
package com.rentania.mpuzzle.android.game.utils;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSector;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.user.level.ExpOperation;
import com.rentania.mpuzzle.android.user.level.ExpOperationDeserializer;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.device.DeviceType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SectorSchemeUtils {

    /**
     * Asset folder prefix for the scheme JSON files; the border image folder is built under it
     * too.
     */
    public static final String SECTORS_JSONS_PATH = "sectors/";
    private static final String SECTOR_BORDER_IMG_PATH = SECTORS_JSONS_PATH + "border/";


    /**
     * A null type falls back to the device-dependent default, while a non-null type is loaded as
     * given, without checking it against getAvailableSectorSchemes.
     */
    public static PiecesSectorsScheme getSectorsScheme(DifficultyLevel level, PiecesSectorsScheme.SectorSchemeType type) {
        if (type == null)
            return getDefaultScheme(level);

        return loadSectors(level, type);
    }

    public static PiecesSectorsScheme getDefaultScheme(DifficultyLevel level) {
        // The size class comes from the screen diagonal: phones and phablets get finer splits on
        // the three hardest levels, and every other device gets _1x1.
        DeviceType deviceType = DeviceType.currentDeviceTypeByDiagonal();
        PiecesSectorsScheme.SectorSchemeType type = null;
        // Example: GRANDMASTER on a phone gives _3x3, and the same level on any other device type
        // gives _1x1.
        switch (level) {
            case PROFESSIONAL:
                type = deviceType == DeviceType.PHONE || deviceType == DeviceType.PHABLET ? PiecesSectorsScheme.SectorSchemeType._2x2 : PiecesSectorsScheme.SectorSchemeType._1x1;
                break;
            case MASTER:
                type = deviceType == DeviceType.PHONE || deviceType == DeviceType.PHABLET ? PiecesSectorsScheme.SectorSchemeType._2x2 : PiecesSectorsScheme.SectorSchemeType._1x1;
                break;
            case GRANDMASTER:
                type = deviceType == DeviceType.PHONE || deviceType == DeviceType.PHABLET ? PiecesSectorsScheme.SectorSchemeType._3x3 : PiecesSectorsScheme.SectorSchemeType._1x1;
                break;
            case KID:
            case BEGINNER:
            case ADVANCED:
                type = PiecesSectorsScheme.SectorSchemeType._1x1;
                break;
        }

        return loadSectors(level, type);
    }

    /**
     * The list always starts with _1x1 and adds larger splits after it. MASTER offers _2x2 on
     * every device, though its default picks _2x2 only on phones and phablets.
     */
    public static List<PiecesSectorsScheme.SectorSchemeType> getAvailableSectorSchemes(DifficultyLevel level) {
        DeviceType deviceType = DeviceType.currentDeviceTypeByDiagonal();

        List<PiecesSectorsScheme.SectorSchemeType> availableSectorSchemes = new ArrayList<>();
        switch (level) {
            case PROFESSIONAL:
                availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._1x1);
                if (deviceType == DeviceType.PHONE || deviceType == DeviceType.PHABLET) {
                    availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._2x2);
                }
                break;
            case MASTER:
                availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._1x1);
                availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._2x2);
                break;
            case GRANDMASTER:
                availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._1x1);
                availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._2x2);
                if (deviceType == DeviceType.PHONE || deviceType == DeviceType.PHABLET) {
                    availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._3x3);
                }
                break;
            case KID:
            case BEGINNER:
            case ADVANCED:
                availableSectorSchemes.add(PiecesSectorsScheme.SectorSchemeType._1x1);
                break;
        }

        return availableSectorSchemes;
    }

    /**
     * Loads each available scheme and keeps the sector with the smallest width times height.
     * Because the test is a strict less-than, the first sector found wins a tie. Example: sectors
     * of 4x5 (20) and 3x6 (18) give the 3x6 one. The result is null if no scheme yields a sector.
     */
    public static PiecesSector getMinAvailableSectorSize(DifficultyLevel level) {
        PiecesSector min = null;
        int minSquareSize = Integer.MAX_VALUE;

        List<PiecesSectorsScheme.SectorSchemeType> availableSectorSchemes = getAvailableSectorSchemes(level);
        for (PiecesSectorsScheme.SectorSchemeType type : availableSectorSchemes) {
            PiecesSectorsScheme piecesSectorsScheme = loadSectors(level, type);
            for (PiecesSector sector : piecesSectorsScheme.getSectors()) {
                int sectorSquareSize = sector.getWidth() * sector.getHeight();
                if (sectorSquareSize < minSquareSize) {
                    minSquareSize = sectorSquareSize;
                    min = sector;
                }
            }
        }

        return min;
    }

    /**
     * A new Gson is built on each call, with the custom deserializer registered so that
     * ExpOperation values inside the JSON can be parsed.
     */
    private static PiecesSectorsScheme loadSectors(DifficultyLevel level, PiecesSectorsScheme.SectorSchemeType type) {
        String json = getSectorsJson(level, type);
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ExpOperation.class, new ExpOperationDeserializer())
                .create();

        java.lang.reflect.Type type1 = new TypeToken<PiecesSectorsScheme>() {
        }.getType();
        PiecesSectorsScheme piecesSectorsScheme = gson.fromJson(json, type1);
        // initialize runs right after parsing, so callers only ever receive an initialized scheme.
        piecesSectorsScheme.initialize();

        return piecesSectorsScheme;
    }

    @Nullable
    private static String getSectorsJson(DifficultyLevel level, PiecesSectorsScheme.SectorSchemeType type) {
        String json = null;
        try {
            // Asset name is the prefix, "PiecesSectors_", the level's piece count and
            // type.toString(), followed by ".json".
            final String SECTOR_SCHEME_JSON_PATH = SECTORS_JSONS_PATH + "PiecesSectors_" + level.getPieces() + type.toString() + ".json";
            InputStream inputJson = ResUtils.getInstance().getAppContext().getAssets().open(SECTOR_SCHEME_JSON_PATH);

            // The buffer is sized from available() and filled with a single read before being
            // decoded as UTF-8.
            byte[] buffer = new byte[inputJson.available()];
            inputJson.read(buffer);
            inputJson.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            FabricUtils.logException(e);
        }
        return json;
    }


    /**
     * Maps each available split type other than _1x1 to a border PNG path: the border folder, the
     * piece count and the type text. GRANDMASTER with _2x2 and a horizontal border adds "_2"
     * before ".png". A level whose only scheme is _1x1 yields an empty map.
     */
    public static HashMap<PiecesSectorsScheme.SectorSchemeType, String> getBorderImages(DifficultyLevel level, boolean isHorizontalBorder) {
        HashMap<PiecesSectorsScheme.SectorSchemeType, String> borderImgs = new HashMap<>();
        List<PiecesSectorsScheme.SectorSchemeType> availableSchemes = getAvailableSectorSchemes(level);
        int levelPiecesCount = level.getPieces();

        for (PiecesSectorsScheme.SectorSchemeType type : availableSchemes) {
            if (type == PiecesSectorsScheme.SectorSchemeType._1x1) continue;
            String imgPath = SECTOR_BORDER_IMG_PATH + levelPiecesCount + type.toString();
            if (level == DifficultyLevel.GRANDMASTER && type == PiecesSectorsScheme.SectorSchemeType._2x2 && isHorizontalBorder) {
                imgPath += "_2";
            }
            imgPath += ".png";
            borderImgs.put(type, imgPath);
        }

        return borderImgs;
    }


}
