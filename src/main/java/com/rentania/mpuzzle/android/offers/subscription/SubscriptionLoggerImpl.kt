/*
 * Sends subscription messages to Timber debug logs, and sends throwables to both Timber error logs
 * and CrashLogger.logException.
 */
package com.rentania.mpuzzle.android.offers.subscription

import com.rentania.utils.CrashLogger

internal class SubscriptionLoggerImpl : SubscriptionLogger {

    override fun log(message: String, vararg args: Any?) {
        timber.log.Timber.d(message, *args)
    }

    override fun log(t: Throwable) {
        timber.log.Timber.e(t)
        CrashLogger.logException(t)
    }
}
