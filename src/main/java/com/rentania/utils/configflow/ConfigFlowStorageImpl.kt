/*
 * Persists a single config flow id in a Preferences DataStore named ConfigFlowDataStore and reads
 * it back. getFlow returns what saveFlow last wrote, or null if nothing was ever saved.
 */
package com.rentania.utils.configflow

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import kotlinx.coroutines.flow.first

class ConfigFlowStorageImpl(private val context: Context) : ConfigFlowStorage {
    companion object {
        private val configFlowKey : Preferences.Key<String> = stringPreferencesKey("config_flow")
    }

    /**
     * The delegate creates the DataStore on first access. The corruption handler comes from
     * PreferencesHandlerProvider and is registered under the same store name.
     */
    private val Context.dataStore : DataStore<Preferences> by preferencesDataStore(
        name = "ConfigFlowDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler("ConfigFlowDataStore")
    )

    /**
     * Takes only the first emitted snapshot, so the call suspends once rather than observing
     * changes. A missing key yields null.
     */
    override suspend fun getFlow() : ConfigFlow? {
        return context.dataStore.data.first()[configFlowKey]?.let {
            ConfigFlow(id = it)
        }
    }

    /**
     * Overwrites the one stored key; only the id of the flow is persisted.
     */
    override suspend fun saveFlow(flow: ConfigFlow) {
        context.dataStore.edit {
            it[configFlowKey] = flow.id
        }
    }
}
