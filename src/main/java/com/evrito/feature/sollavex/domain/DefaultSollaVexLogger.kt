/*
 * Sends formatted messages to Timber at debug level, and sends each throwable both to Timber at
 * error level and to the crash logger.
 */
package com.evrito.feature.sollavex.domain

import com.rentania.utils.CrashLogger

class DefaultSollaVexLogger: SollaVexLogger {
    override fun log(message: String, vararg args: Any) {
        timber.log.Timber.d(message, *args)
    }

    override fun log(t: Throwable) {
        timber.log.Timber.e(t)
        CrashLogger.logException(t)
    }
}
