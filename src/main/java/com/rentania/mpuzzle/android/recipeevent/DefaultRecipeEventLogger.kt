/*
 * Writes each message to Timber at debug level and, with a prefix, to CrashLogger.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.rentania.utils.CrashLogger
import timber.log.Timber

class DefaultRecipeEventLogger : RecipeEventLogger {
    override fun log(message: String) {
        Timber.d(message)
        CrashLogger.log("RecipeEventLogger: $message")
    }
}
