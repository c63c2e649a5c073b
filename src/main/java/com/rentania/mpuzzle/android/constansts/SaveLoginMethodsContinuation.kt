/*
 * Stores the login methods set under its key during a preferences edit.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.saveLoginMethods(loginMethods: Set<String>) {
    this[AppDataStoreImpl.loginMethodsKey] = loginMethods
}
