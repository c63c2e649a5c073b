/*
 * Stores an integer under the backgrounds show amount key during an edit.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setBackgroundsShowAmount(
    value: Int
) {
    this[AppDataStoreImpl.backgroundsShowAmountKey] = value
}
