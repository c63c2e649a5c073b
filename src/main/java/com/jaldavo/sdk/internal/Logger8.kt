/*
 * Logging contract with lazily built messages. By default, errors are logged at info level with
 * only their message.
 */
package com.jaldavo.sdk.internal

interface Logger8 {

    fun logWarning(subTag: Any? = null, messageBuilder: () -> String)

    fun logInfo(subTag: Any? = null, messageBuilder: () -> String)

    fun logDebug(subTag: Any?, messageBuilder: () -> String)

    fun logError(subTag: Any? = null, error: ErrorInfo2) {
        logInfo(subTag = subTag) { error.message }
    }
}
