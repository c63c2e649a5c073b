package com.jaldavo.sdk.internal

/**
 * Logger interface.
 */
interface MessageLogger2 {
    /**
     * Implementations decide how args combine with message.
     */
    fun log(message: String, vararg args: Any)
    fun logError(throwable: Throwable)
}
