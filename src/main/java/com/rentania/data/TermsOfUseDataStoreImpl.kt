/*
 * Persists the confirmed terms-of-use version as one integer in an Android Preferences DataStore.
 */
package com.rentania.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class TermsOfUseDataStoreImpl(private val context: Context): TermsOfUseDataStore {
	companion object {
		private val confirmedVersionKey = intPreferencesKey("confirmedVersion")
	}

	private val Context.dataStore by preferencesDataStore("TermsOfUseDataStore")

	override suspend fun getConfirmedVersion(): Int {
		// Takes the current snapshot once; if nothing has been stored yet, the result is 0.
		return context.dataStore.data.first()[confirmedVersionKey] ?: 0
	}

	override suspend fun setConfirmedVersion(value: Int) {
		// edit applies the change as one transaction and suspends until it is written.
		context.dataStore.edit { settings ->
			settings[confirmedVersionKey] = value
		}
	}
}
