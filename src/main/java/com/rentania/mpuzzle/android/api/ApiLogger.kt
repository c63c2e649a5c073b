/*
 * Each log call goes to Timber under the "API" tag and to the file logger. Only the two error
 * overloads also send to the remote logger at ERROR level, so debug messages stay local.
 */
package com.rentania.mpuzzle.android.api

import api2.Logger2
import com.rentania.logging.FileLogger
import com.evrito.feature.remotelogger.LogLevel2
import com.evrito.feature.remotelogger.RemoteLogger
import timber.log.Timber

class ApiLogger(
    val fileLogger: FileLogger,
    val remoteLogger: RemoteLogger,
) : Logger2 {
    override fun d(message: String) {
        Timber.tag(TAG).d(message)
        fileLogger.write(message)
    }

    override fun e(message: String) {
        Timber.tag(TAG).e(message)
        fileLogger.write(message)
        // The remote copy carries the tag as a text prefix, so the message "timeout" is sent as
        // "API timeout".
        remoteLogger.log(LogLevel2.ERROR, "$TAG $message")
    }

    override fun e(error: Throwable) {
        Timber.tag(TAG).e(error)
        fileLogger.write(TAG, error)
        remoteLogger.log(LogLevel2.ERROR, TAG, error)
    }

    companion object {
        private const val TAG = "API"
    }
}
