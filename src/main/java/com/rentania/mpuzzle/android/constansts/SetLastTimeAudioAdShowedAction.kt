/*
 * Writes the current epoch-millisecond time into the preferences, read when edit runs rather than
 * at construction.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetLastTimeAudioAdShowedAction {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.lastTimeAudioAdShowedKey] = System.currentTimeMillis()
    }
}
