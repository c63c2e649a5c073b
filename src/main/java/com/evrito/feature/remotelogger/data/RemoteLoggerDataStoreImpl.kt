/*
 * Persists the remote logging config in a Preferences DataStore as Gson JSON, beside its save
 * time, session number and a files-sent flag. Each getter reads one snapshot of the stored
 * preferences and falls back to null, 0 or false when its key is absent. setConfig writes all four
 * keys together, while setFilesSent only sets the flag afterwards.
 */
package com.evrito.feature.remotelogger.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.reflect.TypeToken
import app.config.LoggingConfig
import app.json.GsonProvider
import kotlinx.coroutines.flow.first

class RemoteLoggerDataStoreImpl(
    val context: Context
) : RemoteLoggerDataStore {

    private val gson = GsonProvider.gson

    private val Context.dataStore by preferencesDataStore(name = "RemoteLoggerDataStore")

    companion object {
        private val CONFIG_KEY = stringPreferencesKey("config")
        private val CONFIG_DATE_KEY = longPreferencesKey("configDate")
        private val CONFIG_SESSION_KEY = intPreferencesKey("configSession")
        private val FILES_SENT_KEY = booleanPreferencesKey("filesSent")
    }

    override suspend fun getConfig(): LoggingConfig? {
        // Takes one snapshot via first() rather than observing the flow; a missing key and a
        // stored empty string both yield null below.
        val json = context.dataStore.data.first()[CONFIG_KEY]
        return if (json.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(json, TypeToken.get(LoggingConfig::class.java))
        }
    }

    override suspend fun getConfigDateMs(): Long {
        // Yields 0 until setConfig has stored a date; the session getter below falls back to 0 the
        // same way.
        return context.dataStore.data.first()[CONFIG_DATE_KEY] ?: 0
    }

    override suspend fun getConfigSession(): Int {
        return context.dataStore.data.first()[CONFIG_SESSION_KEY] ?: 0
    }

    override suspend fun isFilesSent(): Boolean {
        return context.dataStore.data.first()[FILES_SENT_KEY] ?: false
    }

    override suspend fun setConfig(
        config: LoggingConfig,
        saveDateMs: Long,
        session: Int,
    )  {
        // A freshly stored config resets the files-sent flag
        context.dataStore.edit {
            // All four writes share one edit transaction, so readers never see a new config paired
            // with an old date, session or flag.
            it[CONFIG_KEY] = gson.toJson(config)
            it[CONFIG_DATE_KEY] = saveDateMs
            it[CONFIG_SESSION_KEY] = session
            it[FILES_SENT_KEY] = false
        }
    }

    override suspend fun setFilesSent() {
        context.dataStore.edit {
            it[FILES_SENT_KEY] = true
        }
    }
}
