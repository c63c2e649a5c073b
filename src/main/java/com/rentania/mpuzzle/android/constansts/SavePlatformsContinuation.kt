/*
 * Stores the platforms set under its key during a preferences edit.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.savePlatforms(platforms: Set<String>) {
    this[AppDataStoreImpl.platformsKey] = platforms
}
