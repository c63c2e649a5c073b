/*
 * Contract for logging messages with format arguments and for reporting throwables.
 */
package com.jaldavo.sdk.internal

interface Logger24 {
    fun log(message: String, vararg args: Any)
    fun logError(t: Throwable)
}
