package com.jaldavo.sdk.internal

/**
 * Logger interface.
 */
interface MessageLogger {
    /**
     * Implementations decide how args combine with message.
     */
    fun log(message: String, vararg args: Any)
    fun logError(throwable: Throwable)
}
