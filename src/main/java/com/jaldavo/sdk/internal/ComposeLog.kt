/*
 * Logs an error and its throwable under the tag ComposeInternal. Java callers see this as class
 * ComposeLog.
 */
@file:JvmName("ComposeLog")

package com.jaldavo.sdk.internal

import android.util.Log

internal fun logError(message: String, e: Throwable) {
    Log.e("ComposeInternal", message, e)
}
