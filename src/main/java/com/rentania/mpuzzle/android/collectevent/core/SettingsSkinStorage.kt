/*
 * Persists one EventAssets as JSON in GameSettings under the key collect_event_skin; delete stores
 * null in place of the value.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.rentania.mpuzzle.android.constansts.GameSettings
import app.json.GsonProvider

class SettingsSkinStorage(private val settings: GameSettings) : SkinStorage {

    private val gson = GsonProvider.gson

    override fun get(): EventAssets? {
        // A missing key returns null before Gson is reached.
        val serializedSkin: String = settings.load("collect_event_skin", null)
            ?: return null
        // Malformed stored JSON makes Gson throw rather than return null.
        return gson.fromJson(serializedSkin, EventAssets::class.java)
    }

    override fun save(skin: EventAssets?) {
        val serializedSkin = skin?.let(gson::toJson)
        settings.save("collect_event_skin", serializedSkin)
    }

    override fun delete() {
        save(null)
    }
}
