package com.jaldavo.sdk.internal

import android.text.Layout

/**
 * Returns the line of [offset]. An offset on a line boundary goes to the earlier line when
 * [upstream] is set and to the later line otherwise.
 */
fun Layout.lineForOffset(offset: Int, upstream: Boolean): Int {
    if (offset <= 0) {
        return 0
    }
    if (offset >= text.length) {
        return lineCount - 1
    }
    val lineForOffset = getLineForOffset(offset)
    val lineStart = getLineStart(lineForOffset)
    val lineEnd = getLineEnd(lineForOffset)
    if (lineStart == offset || lineEnd == offset) {
        if (lineStart == offset) {
            if (upstream) {
                return lineForOffset - 1
            }
        } else if (!upstream) {
            return lineForOffset + 1
        }
    }
    return lineForOffset
}
