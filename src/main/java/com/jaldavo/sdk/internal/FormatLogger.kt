/*
 * Logging contract that takes a message plus any number of arguments to go with it.
 */
package com.jaldavo.sdk.internal

internal interface FormatLogger {
    fun log(message: String, vararg args: Any)
}
