/*
 * Logging contract that takes formatted messages with arguments, plus throwables.
 */
package com.jaldavo.sdk.internal

internal interface Logger2 {
    fun log(message: String, vararg args: Any)

    fun logError(t: Throwable)
}
