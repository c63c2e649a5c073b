/*
 * Routes messages to DebugLogger, ignoring the varargs; errors go to DebugLogger and
 * Logger9.recordError.
 */
package com.jaldavo.sdk.internal

internal class AppLogger : Logger2 {
    override fun log(message: String, vararg args: Any) {
        DebugLogger.log(message)
    }

    override fun logError(t: Throwable) {
        DebugLogger.logError(t)
        Logger9.recordError(t)
    }
}
