package com.evrito.feature.qualavan.domain

import timber.log.Timber
import com.rentania.utils.CrashLogger

class SaleLoggerImpl : SaleLogger {

    override fun log(message: String, vararg args: Any) {
        // The args are spread as the format arguments
        Timber.d(message, *args)
    }

    /**
     * Errors go both to the error log and the crash logger.
     */
    override fun log(t: Throwable) {
        Timber.e(t)
        CrashLogger.logException(t)
    }
}
