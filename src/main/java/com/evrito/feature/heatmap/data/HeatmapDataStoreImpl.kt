/*
 * Stores the heatmap config as Gson JSON, and its date and session number as typed values, in one
 * Preferences DataStore file. Each setter runs its own edit transaction. Each getter takes the
 * first snapshot of the data flow, so it suspends until the file is loaded and then returns the
 * stored value.
 */
package com.evrito.feature.heatmap.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.reflect.TypeToken
import app.config.HeatmapConfig
import app.json.GsonProvider
import kotlinx.coroutines.flow.first

internal class HeatmapDataStoreImpl(
    private val context: Context,
) : HeatmapDataStore {
    companion object {
        private val configKey = stringPreferencesKey("config")
        private val configDateKey = longPreferencesKey("configDate")
        private val configSessionKey = intPreferencesKey("configSession")
    }

    private val Context.dataStore by preferencesDataStore(name = "HeatmapDataStore")

    private val gson = GsonProvider.gson

    override suspend fun setConfig(config: HeatmapConfig) {
        context.dataStore.edit {
            it[configKey] = gson.toJson(config)
        }
    }

    override suspend fun getConfig(): HeatmapConfig? {
        // A missing key or empty stored text gives null; otherwise the JSON is parsed back into a
        // HeatmapConfig.
        return context.dataStore.data.first()[configKey]
            ?.let { if (it.isEmpty()) null else gson.fromJson(it, TypeToken.get(HeatmapConfig::class.java)) }
    }

    override suspend fun setConfigDate(date: Long) {
        context.dataStore.edit {
            it[configDateKey] = date
        }
    }

    override suspend fun getConfigDate(): Long {
        // Returns 0 until a date has been written.
        return context.dataStore.data.first()[configDateKey] ?: 0L
    }

    override suspend fun setConfigSession(session: Int) {
        context.dataStore.edit {
            it[configSessionKey] = session
        }
    }

    override suspend fun getConfigSession(): Int {
        // Returns 0 until a session has been written.
        return context.dataStore.data.first()[configSessionKey] ?: 0
    }
}
