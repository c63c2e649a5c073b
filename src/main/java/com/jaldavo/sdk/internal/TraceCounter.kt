/*
 * Sets a trace counter on API 29 (Q) and later, and does nothing on older versions.
 */
package com.jaldavo.sdk.internal

import android.os.Trace

fun setCounter(tag: String, value: Long) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        Trace.setCounter(tag, value)
    }
}
