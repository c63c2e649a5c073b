/*
 * Stores the negation of the caller's flag, so passing true stores false.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.toggleAudioAdShowed(current: Boolean) {
    this[AppDataStoreImpl.audioAdWasShowedAfterCheckKey] = !current
}
