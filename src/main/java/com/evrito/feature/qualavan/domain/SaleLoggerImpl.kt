package com.evrito.feature.qualavan.domain

import com.rentania.utils.CrashLogger
import app.logging.Logger2

class SaleLoggerImpl : SaleLogger {

    override fun log(message: String, vararg args: Any) {
        // The whole args array is passed as a single format argument
        Logger2.ErrorLogger.d(message, args)
    }

    /**
     * Errors go both to the error log and the crash logger.
     */
    override fun log(t: Throwable) {
        Logger2.ErrorLogger.e(t)
        CrashLogger.logException(t)
    }
}
