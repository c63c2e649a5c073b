/*
 * Sends messages to Timber at debug level; throwables go to Timber at error level and to
 * CrashLogger.
 */
package com.rentania.domain

import timber.log.Timber
import com.rentania.utils.CrashLogger

class LogImpl : Log2 {

    override fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    override fun log(t: Throwable) {
        Timber.e(t)
        CrashLogger.logException(t)
    }
}
