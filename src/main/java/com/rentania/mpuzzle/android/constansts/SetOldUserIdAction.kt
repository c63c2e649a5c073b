/*
 * Writes the captured old user id string into the given mutable preferences, overwriting the
 * previous one.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetOldUserIdAction(private val value: String) {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.oldUserIdKey] = value
    }
}
