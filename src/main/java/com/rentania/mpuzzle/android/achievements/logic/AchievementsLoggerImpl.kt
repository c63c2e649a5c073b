package com.rentania.mpuzzle.android.achievements.logic

import Rq.a_2
import com.rentania.utils.CrashLogger

class AchievementsLoggerImpl : AchievementsLogger {

    override fun log(message: String, vararg args: Any) {
        a_2.a.tag("Achievements").d(message, *args)
    }

    /**
     * Throwables are logged locally and also reported to CrashLogger.
     */
    override fun log(t: Throwable) {
        a_2.a.e(t)
        CrashLogger.logException(t)
    }
}
