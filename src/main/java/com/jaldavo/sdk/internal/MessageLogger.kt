/*
 * A logger taking a message with vararg arguments, plus a separate throwable log.
 */
package com.jaldavo.sdk.internal

interface MessageLogger {
    fun log(message: String, vararg args: Any)

    fun logException(t: Throwable)
}
