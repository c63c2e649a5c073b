/*
 * Persists a heatmap configuration, its timestamp and a session counter in a Preferences DataStore
 * file named HeatmapDataStore, as the SessionConfigStore implementation. The configuration is
 * stored as a JSON string written by the shared Gson instance and parsed back on read. Each getter
 * reads one snapshot of the stored preferences through first(), and each setter runs its own edit
 * transaction, so saving config and date together means two separate writes.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

class HeatmapDataStoreImpl(private val context: Context) : SessionConfigStore {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "HeatmapDataStore"
    )

    companion object {
        // Key for storing configuration data in JSON format
        private val configKey = stringPreferencesKey("config")

        // Key for storing the timestamp related to the configuration
        private val configDateKey = longPreferencesKey("configDate")

        // Key for storing the session count
        private val configSessionKey = intPreferencesKey("configSession")
    }

    /**
     * One Gson instance serializes in setConfig and deserializes in getConfig, so both directions
     * use the same settings.
     */
    private val gson = GsonFactory.createGson()

    override suspend fun getConfig(): HeatmapConfig? {
        // A missing key returns null here; an empty stored string also ends as null below instead
        // of being passed to Gson.
        val jsonStr = context.dataStore.data.first()[configKey] ?: return null

        return if (jsonStr.isNotEmpty()) gson.fromJson(
            jsonStr,
            TypeToken.get(HeatmapConfig::class.java)
        ) else null
    }

    override suspend fun getConfigSession(): Int {
        // Returns 0 when no session has been stored yet.
        return context.dataStore.data.first()[configSessionKey] ?: 0
    }

    override suspend fun setConfigSession(session: Int) {
        context.dataStore.edit {
            it[configSessionKey] = session
        }
    }

    override suspend fun getConfigDate(): Long {
        // Returns 0L when no date has been stored, which reads the same as a stored 0.
        return context.dataStore.data.first()[configDateKey] ?: 0L
    }

    override suspend fun setConfig(config: HeatmapConfig) {
        context.dataStore.edit {
            // Replaces any previous JSON for the config key; the date and session keys are left
            // unchanged.
            it[configKey] = gson.toJson(config)
        }
    }

    override suspend fun setConfigDate(date: Long) {
        context.dataStore.edit {
            it[configDateKey] = date
        }
    }

}
