/*
 * Writes the captured string set into the given preferences, replacing the stored set rather than
 * merging.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetUsedBackgroundsAction(private val value: Set<String>) {
    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.usedBackgroundsKey] = value
    }
}
