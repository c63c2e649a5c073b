/*
 * Reads lines one at a time from a buffered source and adds each to a header builder until a blank
 * line ends the block. A single byte budget shrinks by each line's length and is shared by every
 * read on this instance.
 */
package com.jaldavo.sdk.internal

/**
 * Reads header lines from a source until an empty line.
 */
class HeadersReader(
    private val source: BufferedSource2,
) {
    /**
     * Passed as the limit to each readUtf8LineStrict call and never reset, so lines from all calls
     * count against one 256 KiB budget.
     */
    private var headerLimit = 256L * 1024

    fun readHeaders(): Headers2 {
        val result = Headers2.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.add(line)
        }
        return result.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        headerLimit -= line.length
        return line
    }

    companion object
}
