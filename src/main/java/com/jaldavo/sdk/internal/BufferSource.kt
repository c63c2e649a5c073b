/*
 * Exposes a ByteBuffer as a never-timing-out StreamSource. It reads through a slice, so the
 * original buffer's position is left unchanged, and it returns -1 at the end.
 */
package com.jaldavo.sdk.internal

import java.nio.Buffer
import java.nio.ByteBuffer

fun ByteBuffer.asSource(): StreamSource {
    return object : StreamSource {
        private val buffer: ByteBuffer = slice()
        private val capacity = buffer.capacity()

        override fun timeout(): Timeout = Timeout.NONE

        override fun read(sink: Buffer2, byteCount: Long): Long =
            when (buffer.position()) {
                capacity -> -1
                else -> {
                    // Caps the limit at capacity: position 10, byteCount 100 and capacity 50 give
                    // a limit of 50.
                    val max = (buffer.position() + byteCount).coerceAtMost(capacity.toLong()).toInt()
                    (buffer as Buffer).limit(max)
                    sink.write(buffer).toLong()
                }
            }

        override fun close() {}
    }
}
