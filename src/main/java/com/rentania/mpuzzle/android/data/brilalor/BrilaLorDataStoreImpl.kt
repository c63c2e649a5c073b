/*
 * Persists the images-available flag in a Preferences DataStore named BrilaLor, reading a single
 * snapshot of the stored preferences and writing through DataStore's edit block.
 */
package com.rentania.mpuzzle.android.data.brilalor

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class BrilaLorDataStoreImpl(private val context: Context) : BrilaLorDataStore {

    companion object {
        private val IMAGES_AVAILABLE_KEY = booleanPreferencesKey("images_available")
    }

    private val Context.dataStore by preferencesDataStore("BrilaLor")

    override suspend fun getImagesAvailable(): Boolean {
        // first() takes one current snapshot of the flow instead of collecting later updates.
        val preferences = context.dataStore.data.first()
        // A key that was never written, as before the first save, reads as false.
        return preferences[IMAGES_AVAILABLE_KEY] ?: false
    }

    override suspend fun setImagesAvailable(value: Boolean) {
        context.dataStore.edit {
            it[IMAGES_AVAILABLE_KEY] = value
        }
    }
}
