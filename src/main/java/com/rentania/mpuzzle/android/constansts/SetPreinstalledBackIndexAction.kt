/*
 * Writes the captured preinstalled back index into the given mutable preferences, replacing any
 * earlier index.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetPreinstalledBackIndexAction(private val value: Int) {
    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.preinstalledBackIndexKey] = value
    }
}
