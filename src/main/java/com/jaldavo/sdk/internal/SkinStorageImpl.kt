/*
 * Stores skin asset paths as JSON under the "skin" key in the shared game settings, reads them
 * back with Gson, and clears them by saving null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.google.gson.Gson

class SkinStorageImpl : SkinHolder {
    private val gson : Gson = GsonFactory.createGson()
    private val prefs : GameSettings = GameSettings.getInstance()

    override fun get(): AssetPaths? {
        // A missing key returns null without parsing.
        val skin = prefs.load("skin", null) ?: return null
        return gson.fromJson(skin, AssetPaths::class.java)
    }

    override fun setSkin(skin: AssetPaths?) {
        val skinString = skin?.let { gson.toJson(it) }
        prefs.save("skin", skinString)
    }

    override fun delete() {
        setSkin(null)
    }
}
