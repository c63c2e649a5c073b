package com.evrito.feature.qualavan.domain

import com.rentania.utils.CrashLogger
import timber.log.Timber

class SaleLoggerImpl : SaleLogger {

    override fun log(message: String, vararg args: Any) {
        // The whole args array is passed as a single format argument
        Timber.d(message, args)
    }

    /**
     * Errors go both to the error log and the crash logger.
     */
    override fun log(t: Throwable) {
        Timber.e(t)
        CrashLogger.logException(t)
    }
}
