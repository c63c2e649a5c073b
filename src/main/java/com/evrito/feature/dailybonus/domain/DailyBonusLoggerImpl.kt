package com.evrito.feature.dailybonus.domain

import com.rentania.utils.CrashLogger
import logging.Logger

class DailyBonusLoggerImpl : DailyBonusLogger {
    override fun log(message: String, vararg args: Any?) {
        Logger.ErrorLogger.d(message, *args)
    }

    /**
     * Throwables go to both the error log and the crash logger.
     */
    override fun log(t: Throwable) {
        Logger.ErrorLogger.e(t)
        CrashLogger.logException(t)
    }
}
