/*
 * Persists the bonus server data and skin as JSON strings in a Preferences DataStore file. Each
 * setter serializes with the shared Gson instance inside one edit transaction. Each getter reads
 * the current snapshot once and deserializes it, returning null when the key is missing or holds
 * an empty string.
 */
package com.evrito.feature.dailybonus.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.json.GsonProvider
import com.google.gson.Gson
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkin
import kotlinx.coroutines.flow.first

class DailyBonusDataStoreImpl(
    private val context: Context
) : DailyBonusDataStore {

    /**
     * Each instance of this class gets its own delegate, so only one instance should be alive at a
     * time, because DataStore rejects two active stores on the same file name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "DailyBonusDataStore"
    )

    private val gson: Gson = GsonProvider.gson

    override suspend fun getServerData(): DailyBonusServerData? {
        // first() takes the current snapshot and stops collecting, so the call returns instead of
        // waiting for later changes.
        val preferences = context.dataStore.data.first()
        val entryStr: String? = preferences[serverDataKey]
        return if (!entryStr.isNullOrEmpty()) {
            gson.fromJson(entryStr, DailyBonusServerData::class.java)
        } else {
            null
        }
    }

    override suspend fun setServerData(serverData: DailyBonusServerData) {
        context.dataStore.edit {
            it[serverDataKey] = gson.toJson(serverData)
        }
    }

    override suspend fun getSkin(): DailyBonusSkin? {
        val preferences = context.dataStore.data.first()
        val entryStr: String? = preferences[skinKey]
        return if (!entryStr.isNullOrEmpty()) {
            gson.fromJson(entryStr, DailyBonusSkin::class.java)
        } else {
            null
        }
    }

    override suspend fun setSkin(skin: DailyBonusSkin) {
        context.dataStore.edit {
            it[skinKey] = gson.toJson(skin)
        }
    }


    companion object {
        private val serverDataKey = stringPreferencesKey("serverData")
        private val skinKey = stringPreferencesKey("skin")
        private val stateKey = intPreferencesKey("state")
    }
}
