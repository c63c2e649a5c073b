/*
 * Wraps a stream source and checks that it yields exactly size bytes by counting what each read
 * passes through. When truncate is set, reads are capped so they end at size and return -1 there;
 * otherwise, a stream that ends short or runs past size throws IOException.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import kotlin.math.min

class FixedLengthSource(
    delegate: StreamSource2,
    private val size: Long,
    private val truncate: Boolean
) : ForwardingSource2(delegate) {
    private var bytesRead = 0L

    /**
     * Moves all of sink into a temporary buffer, writes only the first newSize bytes back, and
     * clears the rest.
     */
    private fun truncateSink(sink: Buffer2, newSize: Long) {
        val buffer = Buffer2()
        buffer.writeAll(sink)
        sink.write(buffer, newSize)
        buffer.clear()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer2, byteCount: Long): Long {
        var byteCount = byteCount // Overshadow so we can reassign it.
        // Once past the limit, the delegate is asked for zero bytes, so the check below throws
        // again.
        if (bytesRead > size) {
            byteCount = 0L
        } else if (truncate) {
            // For example, size 100 and bytesRead 90 with a request of 8192 reads at most 10
            // bytes, and the next call returns -1.
            val remaining = size - bytesRead
            if (remaining == 0L) {
                return -1L
            } else {
                byteCount = min(byteCount, remaining)
            }
        }

        val read = super.read(sink, byteCount)
        if (read != -1L) {
            bytesRead += read
        }
        // This fails when the stream ends short, or at any time the count passes size.
        if (bytesRead < size && read == -1L || bytesRead > size) {
            if (read > 0 && bytesRead > size) {
                // Removes the excess bytes that were just added; with size 100 and bytesRead 120,
                // the last 20 bytes are cut from sink.
                truncateSink(sink, sink.size() - (bytesRead - size))
            }
            throw IOException("expected " + size + " bytes but got " + bytesRead)
        }
        return read
    }
}
