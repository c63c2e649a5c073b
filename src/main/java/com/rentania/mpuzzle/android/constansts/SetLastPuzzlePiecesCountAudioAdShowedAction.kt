/*
 * Writes the captured pieces count into the given mutable preferences, replacing any previously
 * stored count.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetLastPuzzlePiecesCountAudioAdShowedAction(private val count: Int) {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.lastPuzzlePiecesCountAudioAdShowedKey] = count
    }
}
