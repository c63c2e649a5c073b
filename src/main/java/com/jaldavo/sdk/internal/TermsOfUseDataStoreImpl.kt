/*
 * Stores the confirmed terms-of-use version as one int in a Preferences DataStore named
 * TermsOfUseDataStore. Reads yield 0 until a value has been written, and writes go through a
 * single edit transaction.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import com.rentania.data.TermsOfUseDataStore

internal class TermsOfUseDataStoreImpl(private val context: Context) : TermsOfUseDataStore {
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("TermsOfUseDataStore")

    /**
     * first() takes one snapshot and stops collecting, so the call returns instead of following
     * later changes.
     */
    override suspend fun getConfirmedVersion(): Int =
        context.dataStore.data.first()[confirmedVersionKey] ?: 0

    override suspend fun setConfirmedVersion(value: Int) {
        context.dataStore.edit { preferences ->
            preferences[confirmedVersionKey] = value
        }
    }

    companion object {
        private val confirmedVersionKey = intPreferencesKey("confirmedVersion")
    }
}
