/*
 * Sends log output to the standard streams: info lines to stdout, warnings to stderr, both
 * prefixed with API, and exception stack traces to stderr.
 */
package com.jaldavo.sdk.internal

class ConsoleLogger : Logger15 {

    companion object {
        private const val API = "API"
    }

    override fun logException(error: Throwable) {
        error.printStackTrace(System.err)
    }

    override fun logInfo(message: String) {
        println("$API $message")
    }

    override fun logWarning(message: String) {
        System.err.println("$API $message")
    }
}
