/*
 * Writes a cached response's status code, send time, receive time and headers as
 * newline-terminated text, and reads them back in the same order. The layout is three decimal
 * lines, then one line with the header count, then that many "name:value" lines.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

internal object CacheResponseSerializer {

    fun read(source: BufferedByteSource): CacheResponse {

        // A line that is not a valid number makes toInt or toLong throw NumberFormatException, so
        // corrupt entries fail here rather than yielding a response.
        val statusCode = source.readUtf8LineStrict().toInt()
        val sentRequestAtMillis = source.readUtf8LineStrict().toLong()
        val receivedResponseAtMillis = source.readUtf8LineStrict().toLong()

        val varyHeadersBuilder = HttpHeaders.Builder()
        val varyRequestHeaderLineCount = source.readUtf8LineStrict().toInt()
        for (i in 0 until varyRequestHeaderLineCount) {
            varyHeadersBuilder.addHeaderLine(source.readUtf8LineStrict())
        }

        return CacheResponse(
            statusCode, sentRequestAtMillis, receivedResponseAtMillis, varyHeadersBuilder.build()
        )
    }

    @Throws(IOException::class)
    fun write(response: CacheResponse, sink: BufferedByteSink) {
        sink.apply {

            writeDecimalLong(response.statusCode.toLong()).writeByte('\n'.code)

            writeDecimalLong(response.sentRequestAtMillis).writeByte('\n'.code)
            writeDecimalLong(response.receivedResponseAtMillis).writeByte('\n'.code)

            val varyHeaders = response.headers.toMultimap()
            // The count is the number of values, not names: a header with two values plus another
            // with one gives 3, matching the lines written below.
            writeDecimalLong(varyHeaders.entries.sumOf { it.value.size }.toLong()).writeByte('\n'.code)
            for ((key, values) in varyHeaders) {
                for (value in values) {
                    writeUtf8(key).writeUtf8(":").writeUtf8(value).writeByte('\n'.code)
                }
            }
        }
    }
}
