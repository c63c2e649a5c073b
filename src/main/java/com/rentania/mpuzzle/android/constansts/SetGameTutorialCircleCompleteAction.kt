/*
 * Writes the captured Boolean into the given mutable preferences under the game tutorial circle
 * completion key.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetGameTutorialCircleCompleteAction(private val value: Boolean) {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.gameTutorialCircleCompleteKey] = value
    }
}
