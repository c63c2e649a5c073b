/*
 * Routes achievement logs to Timber, with debug messages under the "Achievements" tag, and also
 * sends throwables to the crash logger.
 */
package com.rentania.mpuzzle.android.achievements.logic

import timber.log.Timber
import com.rentania.utils.CrashLogger

class AchievementsLoggerImpl : AchievementsLogger {

    override fun log(message: String, vararg args: Any) {
        Timber.tag("Achievements").d(message, *args)
    }

    override fun log(t: Throwable) {
        Timber.e(t)
        CrashLogger.logException(t)
    }
}
