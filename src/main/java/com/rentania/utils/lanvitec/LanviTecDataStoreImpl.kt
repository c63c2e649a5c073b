/*
 * Persists a single optional product code in a Preferences DataStore named LanviTecDataStore,
 * reached through the application context. Reads take one snapshot of the stored data, while set
 * and reset write through edit, which applies each change as one transaction.
 */
package com.rentania.utils.lanvitec

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class LanviTecDataStoreImpl(
    private val appContext: Context,
) : PlayableForPackageStore {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "LanviTecDataStore"
    )

    companion object {
        private val productCodeKey = stringPreferencesKey("productCode")
    }

    /**
     * Suspends until the store emits its current data, then returns null if nothing was set or
     * after a reset.
     */
    override suspend fun getPlayableForPackageProductCode(): String? =
        appContext.dataStore.data.first().let {
            it[productCodeKey]
        }

    /**
     * Removing an absent key leaves the stored data unchanged.
     */
    override suspend fun resetPlayableForPackageProductCode() {
        appContext.dataStore.edit { pref ->
            pref.remove(productCodeKey)
        }
    }

    override suspend fun setPlayableForPackageProductCode(productCode: String) {
        appContext.dataStore.edit {
            it[productCodeKey] = productCode
        }
    }
}
