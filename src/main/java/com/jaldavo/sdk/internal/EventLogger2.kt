/*
 * Logging contract taking a message with variadic arguments, plus a separate hook for throwables.
 */
package com.jaldavo.sdk.internal

interface EventLogger2 {
    fun log(message: String, vararg args: Any)

    fun logError(t: Throwable)
}
