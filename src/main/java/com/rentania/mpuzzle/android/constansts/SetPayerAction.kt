/*
 * Writes the captured payer flag into the given mutable preferences, replacing any earlier flag.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

class SetPayerAction(private val isPayer: Boolean) {

    fun edit(preferences: MutablePreferences) {
        preferences[AppDataStoreImpl.payerKey] = isPayer
    }

}
