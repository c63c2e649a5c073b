package com.jaldavo.sdk.internal

import java.io.OutputStream

/**
 * Copies at most [limit] bytes from this channel to [out] and returns the number of bytes copied.
 *
 * @param out the output stream to write to.
 */
suspend fun ByteReadChannel.copyToStream(out: OutputStream, limit: Long = Long.MAX_VALUE): Long {
    require(limit >= 0L) { "Limit shouldn't be negative: $limit" }

    val buffer = BufferPool.borrow()
    var copied = 0L

    try {
        while (copied < limit) {
            // Never reads more than the bytes still allowed; e.g. limit 10, buffer 8, copied 8
            // gives rem 2.
            val rem = minOf(limit - copied, buffer.size.toLong()).toInt()
            val count = readAvailable(buffer, 0, rem)
            // -1 marks the end of the channel; a count of 0 writes nothing and loops again.
            if (count == -1) {
                break
            }
            if (count > 0) {
                out.write(buffer, 0, count)
                copied += count
            }
        }
        return copied
    } finally {
        BufferPool.recycle(buffer)
    }
}
