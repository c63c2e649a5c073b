/*
 * Persists the reward-given flag in a Preferences DataStore named DravaVoDS, with a corruption
 * handler from PreferencesHandlerProvider. Each read takes the first snapshot of the data flow.
 * Each write goes through a DataStore edit transaction.
 */
package com.evrito.feature.dravavo.domain

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.rentania.mpuzzle.android.constansts.PreferencesHandlerProvider
import kotlinx.coroutines.flow.first

class DravaVoSettingsImpl(private val context: Context) :
    DravaVoSettings {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "DravaVoDS",
        corruptionHandler = PreferencesHandlerProvider.getHandler("DravaVoDS")
    )

    override suspend fun isRewardGiven(): Boolean {
        // A missing key, as before the first write, reads as false.
        return context.dataStore.data.first()[REWARD_GIVEN_KEY] ?: false
    }

    override suspend fun setRewardGiven(value: Boolean) {
        context.dataStore.edit { it[REWARD_GIVEN_KEY] = value }
    }

    companion object {
        /**
         * The stored key name is "is_given"; renaming it would make existing installs read false
         * again.
         */
        private val REWARD_GIVEN_KEY = booleanPreferencesKey("is_given")
    }
}
