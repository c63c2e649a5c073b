/*
 * Builds DataStore corruption handlers that log a read failure tagged with the file name, then
 * have DataStore rewrite the file as empty preferences.
 */
package com.rentania.mpuzzle.android.constansts

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import com.rentania.utils.CrashLogger

object PreferencesHandlerProvider {
    // Reports the corrupted file by name and falls back to empty preferences.
    private fun handleCorruption(fileName: String, exception: CorruptionException): Preferences {
        // Wraps the error so its message starts with the quoted file name, while keeping the
        // original cause.
        CrashLogger.logException(
            CorruptionException(
                "\"${fileName}\": ${exception.message}",
                exception.cause
            )
        )
        return emptyPreferences()
    }

    fun getHandler(fileName: String) : ReplaceFileCorruptionHandler<Preferences> {
        return ReplaceFileCorruptionHandler {
            handleCorruption(fileName, it)
        }
    }
}
