/*
 * Wraps Android Trace sections; beginSection always returns null and endSection ignores its token.
 */
package com.jaldavo.sdk.internal

import android.os.Trace

object TraceHelper {

    fun beginSection(name: String): Any? {
        Trace.beginSection(name)
        return null
    }

    fun endSection(token: Any?) {
        Trace.endSection()
    }
}
