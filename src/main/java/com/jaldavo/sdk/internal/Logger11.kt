/*
 * Logging contract with a formatted-message path and a separate path for throwables.
 */
package com.jaldavo.sdk.internal

interface Logger11 {
    fun log(message: String, vararg args: Any)
    fun logException(t: Throwable)
}
