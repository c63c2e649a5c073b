/*
 * Sends API log events to Timber, to a file logger and, for exceptions and warnings, to a remote
 * logger, all under the tag "API".
 */
package com.jaldavo.sdk.internal

import timber.log.Timber

class ApiLogger(
    private val fileLogger: FileLogger,
    private val remoteLogger: Logger9,
) : Logger15 {
    override fun logException(error: Throwable) {
        Timber.tag(TAG).e(error)
        fileLogger.logError(TAG, error)
        remoteLogger.logThrowable(LogLevel.ERROR, TAG, error)
    }

    override fun logInfo(message: String) {
        Timber.tag(TAG).i(message)
        fileLogger.log(message)
    }

    override fun logWarning(message: String) {
        Timber.tag(TAG).w(message)
        fileLogger.log(message)
        // Warnings reach the remote logger at ERROR level with the tag prefixed, while info
        // messages are never sent remotely.
        remoteLogger.logMessage(LogLevel.ERROR, "$TAG $message")
    }

    companion object {
        private const val TAG = "API"
    }
}
