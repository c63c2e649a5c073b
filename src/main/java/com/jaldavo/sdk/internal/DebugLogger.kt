/*
 * A LogSink that sends each log message to Logger2.
 */
package com.jaldavo.sdk.internal

class DebugLogger : LogSink {
    override fun log(message: String, vararg args: String) {
        Logger2.log(message)
    }
}
