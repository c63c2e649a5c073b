/*
 * The main looper's thread id, read once at class load, or -1 if that lookup throws.
 */
package com.jaldavo.sdk.internal

import android.os.Looper

val mainThreadId: Long = try {
    Looper.getMainLooper().thread.id
} catch (e: Exception) {
    -1L
}
