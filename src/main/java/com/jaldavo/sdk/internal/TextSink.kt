/*
 * Declares output of strings, chars, lines and Long values; the empty companion lets extensions
 * target TextSink.Companion.
 */
package com.jaldavo.sdk.internal

internal interface TextSink {
    fun writeText(text: String)

    fun writeChar(char: Char)

    fun writeLine(text: String)

    fun writeLong(value: Long)

    companion object
}
