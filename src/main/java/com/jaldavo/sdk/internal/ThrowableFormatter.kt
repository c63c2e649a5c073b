/*
 * Turns a throwable into text holding its description and its full printed stack trace.
 */
package com.jaldavo.sdk.internal

import java.io.PrintWriter
import java.io.StringWriter

internal object ThrowableFormatter {
    fun getStackTraceString(throwable: Throwable): String {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    fun Throwable.describe(): String {
        // printStackTrace output begins with toString, so the description line appears twice.
        return String.format("%s \n %s", this.toString(), getStackTraceString(this))
    }
}
