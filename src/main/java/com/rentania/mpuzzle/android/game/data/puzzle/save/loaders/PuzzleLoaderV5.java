/*
 * Extends the V4 format with one extra key that holds the puzzle mask path. The base load and save
 * call loadFromJson and saveToJson, so these overrides run on both paths and add the mask after
 * the base fields are read or written.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import com.rentania.mpuzzle.android.game.DifficultyLevel;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PuzzleLoaderV5 extends PuzzleLoaderV4 {

    private static final String KEY_MASK = "mask_path";

    public PuzzleLoaderV5(DifficultyLevel level, File file) {
        super(level, file);
    }

    @Override
    public PuzzleSave loadFromJson(JSONObject jsonObject) throws JSONException {
        PuzzleSave puzzleSave = super.loadFromJson(jsonObject);
        // When the key is absent, the default mask
        // the PuzzleSave constructor set is kept.
        String maskPath = jsonObject.optString(KEY_MASK, null);
        if (maskPath != null) {
            puzzleSave.setPuzzleMask(maskPath);
        }
        return puzzleSave;
    }

    @Override
    public void saveToJson(JSONObject jsonObject, PuzzleSave puzzleSave) throws JSONException {
        super.saveToJson(jsonObject, puzzleSave);
        // When the mask is null, org.json's put removes the key instead of storing it, and a later
        // load then keeps the default mask.
        jsonObject.put(KEY_MASK, puzzleSave.getPuzzleMask());
    }

}
