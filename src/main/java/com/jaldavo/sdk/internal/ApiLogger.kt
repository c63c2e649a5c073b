package com.jaldavo.sdk.internal

class ApiLogger(
    private val fileLogger: FileLogger,
    private val remoteLogger: Logger9,
) : Logger15 {
    override fun logException(error: Throwable) {
        DM4.a.v(TAG).e(error)
        fileLogger.logError(TAG, error)
        remoteLogger.logThrowable(LogLevel.ERROR, TAG, error)
    }

    override fun logInfo(message: String) {
        DM4.a.v(TAG).a(message)
        fileLogger.log(message)
    }

    override fun logWarning(message: String) {
        DM4.a.v(TAG).d(message)
        fileLogger.log(message)
        // Warnings go to the remote logger at ERROR level with the tag prefixed. Info messages
        // stay in logcat and the file.
        remoteLogger.logMessage(LogLevel.ERROR, "$TAG $message")
    }

    companion object {
        private const val TAG = "API"
    }
}
