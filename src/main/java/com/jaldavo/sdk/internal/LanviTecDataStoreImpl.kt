/*
 * Keeps one optional product code string in a Preferences DataStore named "LanviTecDataStore".
 * Callers can read it, overwrite it or remove it, and all three are suspend functions.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

internal class LanviTecDataStoreImpl ( private val context: Context ) : LanviTecDataStore {

    /**
     * The delegate gives one DataStore for this file name, and every method below reads or edits
     * that same store through the context.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "LanviTecDataStore")

    companion object {
        private val productCodeKey: Preferences.Key<String> =  stringPreferencesKey("productCode")
    }

    override suspend fun getPlayableForPackageProductCode(): String? {
        // first() takes the current snapshot and stops collecting, so the call returns instead of
        // waiting for later changes.
        val prefs = context.dataStore.data.first()
        // Yields null both when the code was never set and after a reset.
        return prefs[productCodeKey]
    }

    override suspend fun resetPlayableForPackageProductCode() {
        // edit runs as an atomic read-modify-write, and removing a key that is absent leaves the
        // store unchanged.
        context.dataStore.edit { prefs ->
            prefs.remove(productCodeKey)
        }
    }

    override suspend fun setPlayableForPackageProductCode(productCode: String) {
        context.dataStore.edit { prefs ->
            prefs[productCodeKey] = productCode
        }
    }
}
