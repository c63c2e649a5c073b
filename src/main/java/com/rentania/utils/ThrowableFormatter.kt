/*
 * Turns a throwable into text holding its full printed stack trace.
 */
package com.rentania.utils

import java.io.PrintWriter
import java.io.StringWriter

object ThrowableFormatter {

    fun getStackTrace(throwable: Throwable): String {
        val writer = StringWriter()
        val printer = PrintWriter(writer)
        throwable.printStackTrace(printer)
        return writer.toString()
    }

    /**
     * The toString line comes first and printStackTrace repeats it, so the first line of the text
     * appears twice.
     */
    fun Throwable.toFormattedString(): String =
            String.format("%s \n %s", this.toString(), getStackTrace(this))
}
