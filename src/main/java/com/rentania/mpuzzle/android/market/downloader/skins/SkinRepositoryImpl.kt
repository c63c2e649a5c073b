/*
 * Keeps the current skin as Gson JSON under the single key "skin" in GameSettings; every method
 * reads or writes that one entry.
 */
package com.rentania.mpuzzle.android.market.downloader.skins

import app.json.GsonProvider
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.google.gson.Gson

class SkinRepositoryImpl : SkinRepository {

    private val gson: Gson = GsonProvider.gson
    private val preferences: GameSettings = GameSettings.getInstance()

    override fun get(): Skin? {
        val key = "skin"
        // If load gives null, get returns null without parsing anything.
        val json = preferences.load(key, null) ?: return null
        return gson.fromJson(json, Skin::class.java)
    }

    override fun save(skin: Skin?) {
        val key = "skin"
        var json: String? = null
        if (skin != null) {
            json = gson.toJson(skin)
        }
        preferences.save(key, json)
    }

    override fun delete() {
        // Delete is save(null), so it writes a null JSON value under the same key.
        save(null)
    }
}
