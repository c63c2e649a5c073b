package com.jaldavo.sdk.internal

/**
 * Logs a throwable at priority 6 only when the logger's level admits it.
 */
inline fun Logger4.logError(tag: String, throwable: Throwable) {
    if (this.level <= 6) {
        this.log(tag, 6, null, throwable)
    }
}
