package com.rentania.domain

import app.logging.AppLog
import com.rentania.utils.CrashLogger

class LoggerImpl : Logger2 {

    override fun log(message: String, vararg args: Any?) {
        AppLog.ErrorLogger.d(message, args)
    }

    /**
     * A throwable goes to both the error log and crash reporting.
     */
    override fun log(t: Throwable) {
        AppLog.ErrorLogger.e(t)
        CrashLogger.logException(t)
    }
}
