/*
 * Writes the captured install version string into the given mutable preferences, replacing any
 * earlier one.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetInstallVersionAction(private val installVersion: String) {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.installVersionKey] = installVersion
    }
}
