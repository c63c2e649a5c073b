package com.jaldavo.sdk.internal

/** Interface supports logging messages. */
interface Logger23 {

    /**
     * Main function for log messages
     */
    fun log(message: String, vararg args: Any)
    /**
     * Takes the Throwable itself so its stack trace stays available.
     */
    fun logError(throws: Throwable)
}
