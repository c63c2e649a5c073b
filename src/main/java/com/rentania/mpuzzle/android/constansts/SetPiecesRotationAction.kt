/*
 * Writes the captured Boolean into the given mutable preferences as the pieces rotation enabled
 * flag.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetPiecesRotationAction(private val value: Boolean) {
    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.piecesRotationEnabledKey] = value
    }
}
