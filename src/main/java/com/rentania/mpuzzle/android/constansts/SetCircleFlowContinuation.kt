/*
 * Stores the circle flow flag under its key during a preferences edit.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setCircleFlow(
    value: Boolean
) {
    this[AppDataStoreImpl.circleFlowKey] = value
}
