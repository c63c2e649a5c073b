package com.evrito.feature.beldavex.domain

import com.rentania.utils.CrashLogger
import timber.log.Timber

class BeldaVexLoggerImpl : BeldaVexLogger {
    /**
     * Throwables go both to the error log and to the crash reporter. Messages only go to the debug
     * log.
     */
    override fun log(t: Throwable) {
        Timber.e(t)
        CrashLogger.logException(t)
    }

    override fun log(message: String, vararg args: Any) {
        Timber.d(message, *args)
    }
}
