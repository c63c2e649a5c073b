package com.evrito.feature.backgrounds.domain

import timber.log.Timber
import com.rentania.utils.CrashLogger

class BackgroundsLoggerImpl : Logger2 {
    override fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    /**
     * Throwables go to both the error log and the crash logger.
     */
    override fun log(throwable: Throwable) {
        Timber.e(throwable)
        CrashLogger.logException(throwable)
    }
}
