/*
 * Logging contract with separate info, warning and throwable channels.
 */
package com.jaldavo.sdk.internal

interface SdkLogger {
    fun logInfo(message: String)

    fun logWarning(message: String)

    fun logException(error: Throwable)
}
