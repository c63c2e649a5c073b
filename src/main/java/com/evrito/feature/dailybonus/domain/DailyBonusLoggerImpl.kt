package com.evrito.feature.dailybonus.domain

import com.rentania.utils.CrashLogger
import timber.log.Timber

class DailyBonusLoggerImpl : DailyBonusLogger {
    override fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    /**
     * Throwables go to both the error log and the crash logger.
     */
    override fun log(t: Throwable) {
        Timber.e(t)
        CrashLogger.logException(t)
    }
}
