/*
 * Persists one Skin as Gson JSON under the "skin" key in AppSettings and reads it back, with null
 * standing for no skin.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.google.gson.Gson;

public class SkinRepositoryImpl implements SkinRepository {

    private Gson gson = new Gson();

    private AppSettings mSettings;

    public SkinRepositoryImpl() {
        mSettings = AppSettings.getInstance();
    }

    @Override
    public void save(Skin skin) {
        String json = null;
        // A null skin is still saved, as a null value, instead of being skipped.
        if (skin != null) {
            json = gson.toJson(skin);
        }
        mSettings.save("skin", json);
    }

    @Override
    public Skin get() {
        String json = mSettings.load("skin", null);
        // When nothing is stored, this returns null directly instead of handing null to Gson.
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, Skin.class);
    }
}
