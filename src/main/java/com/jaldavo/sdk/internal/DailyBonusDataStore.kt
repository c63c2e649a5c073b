/*
 * Stores the daily bonus skin and server data as JSON strings in a preferences DataStore, each
 * under its own string key. The save methods turn an object into JSON with Gson inside an edit
 * block. The fetch methods read the current snapshot of the store's data and return null when the
 * key is missing or empty. Otherwise they parse the string back into its type.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.json.GsonProvider
import com.evrito.feature.dailybonus.data.DailyBonusServerData

class DailyBonusDataStore(private val context: Context) : SkinRepository3 {

    companion object {
        private val serverDataKey = stringPreferencesKey("serverData")
        private val skinKey = stringPreferencesKey("skin")
        private val stateKey = intPreferencesKey("state")
    }

    private val Context.dataStore: DataStore<Preferences> by createDataStore("DailyBonusDataStore")
    private val gson = GsonProvider.createGson()

    /**
     * Reads a single snapshot with first() instead of collecting the flow, so later writes are
     * only seen on the next call.
     */
    override suspend fun fetchSkin(): Skin2? {
        val skinStr = context.dataStore.data.first()[skinKey]
        if (skinStr.isNullOrEmpty()) return null

        return gson.fromJson(skinStr, Skin2::class.java)
    }

    override suspend fun fetchServerData(): DailyBonusServerData? {
        val serverDataStr = context.dataStore.data.first()[serverDataKey]
        if (serverDataStr.isNullOrEmpty()) return null

        return gson.fromJson(serverDataStr, DailyBonusServerData::class.java)
    }

    /**
     * Replaces any value already stored under the key.
     */
    override suspend fun saveServerData(serverData: DailyBonusServerData) {
        context.dataStore.edit {
            it[serverDataKey] = gson.toJson(serverData)
        }
    }

    override suspend fun saveSkin(skin: Skin2) {
        context.dataStore.edit {
            it[skinKey] = gson.toJson(skin)
        }
    }

}
