/*
 * Persists a logging config in a Preferences DataStore as Gson JSON, together with its save time,
 * a session number and a flag for whether files have been sent. Reads take one snapshot of the
 * store. setConfig writes all four values in one edit and clears the sent flag, which only
 * setFilesSent sets again.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

internal class RemoteLoggerDataStore(
    private val context: Context
): LogDataStore {

    /**
     * Store file named RemoteLoggerDataStore, reached through the given context.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("RemoteLoggerDataStore")

    companion object {

        private val CONFIG_KEY = stringPreferencesKey("config")
        private val CONFIG_DATE_KEY = longPreferencesKey("configDate")
        private val CONFIG_SESSION_KEY = intPreferencesKey("configSession")
        private val FILES_SENT_KEY = booleanPreferencesKey("filesSent")
    }

    private val gson: Gson = GsonFactory.createGson()

    override suspend fun getConfig(): LoggingConfig? {
        // first() reads the current snapshot once instead of observing changes.
        val preferences = context.dataStore.data.first()
        val info = preferences[CONFIG_KEY]
        val type = TypeToken.get(LoggingConfig::class.java)
        // A missing or empty string means no config, so null is returned; any other value is
        // parsed as JSON.
        return if (info.isNullOrEmpty()) null else gson.fromJson(info, type)
    }

    override suspend fun setConfig(
        config: LoggingConfig,
        saveDateMs: Long,
        session: Int,
    ) {
        context.dataStore.edit {
            it[CONFIG_KEY] = gson.toJson(config)
            it[CONFIG_DATE_KEY] = saveDateMs
            it[CONFIG_SESSION_KEY] = session
            // Saving a new config marks its files as not yet sent.
            it[FILES_SENT_KEY] = false
        }
    }

    override suspend fun getConfigDateMs(): Long {
        val preferences = context.dataStore.data.first()
        // Returns 0 when no config has been saved.
        return preferences[CONFIG_DATE_KEY] ?: 0
    }

    override suspend fun getConfigSession(): Int {
        val preferences = context.dataStore.data.first()
        return preferences[CONFIG_SESSION_KEY] ?: 0
    }

    override suspend fun setFilesSent() {
        context.dataStore.edit {
            it[FILES_SENT_KEY] = true
        }
    }

    override suspend fun isFilesSent(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[FILES_SENT_KEY] ?: false
    }
}
