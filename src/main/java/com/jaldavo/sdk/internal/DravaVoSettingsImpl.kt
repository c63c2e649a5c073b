/*
 * Persists a single "reward given" flag in a Preferences DataStore named by `trackerName`, with a
 * corruption handler created for that name.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

internal class DravaVoSettingsImpl(
    private val context: Context,
) : SettingsToggle {

    /**
     * The delegate is an extension property on Context, so every read and write goes through the
     * same named store.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = trackerName,
        corruptionHandler = CorruptionHandlerFactory.create(trackerName)
    )

    override suspend fun isRewardGiven(): Boolean {
        val flow = context.dataStore.data.first()
        // Before the flag is ever written, the missing key reads as false.
        val preferences = flow[rewardGivenKey] ?: false
        return preferences
    }

    override suspend fun setRewardGiven(value: Boolean) {
        // `edit` applies the change as one atomic update and suspends until it has been written.
        context.dataStore.edit {
            it[rewardGivenKey] = value
        }
    }

    companion object {
        private const val trackerName = "DravaVoDS"
        private val rewardGivenKey = booleanPreferencesKey("is_given")
    }
}
