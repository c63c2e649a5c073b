/*
 * Writes the captured motivation index into the given mutable preferences, replacing any earlier
 * value.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetMotivationIndexAction(private val value: Int) {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.motivationIndexKey] = value
    }
}
