/*
 * Writes the captured Boolean into the given mutable preferences as the user-is-old flag.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetUserIsOldAction(private val value: Boolean) {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.userIsOldKey] = value
    }
}
