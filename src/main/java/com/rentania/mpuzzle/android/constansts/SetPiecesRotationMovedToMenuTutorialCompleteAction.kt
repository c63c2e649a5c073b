/*
 * Writes the captured Boolean into the given mutable preferences as the rotation-moved-to-menu
 * tutorial completion flag.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetPiecesRotationMovedToMenuTutorialCompleteAction(private val value: Boolean) {
    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.piecesRotationMovedToMenuTutorialKey] = value
    }
}
