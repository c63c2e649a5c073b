/*
 * Reads ahead in an upstream buffered source without consuming it, copying from the shared buffer
 * at its own offset pos, which each read advances. Closing only sets a flag and leaves upstream
 * open.
 */
package com.jaldavo.sdk.internal

/**
 * A source which peeks into a prefix of an upstream [BufferedSource2].
 */
public class PeekSource(private val upstream: BufferedSource2) : StreamSource2 {
    private val buffer: Buffer2 = upstream.buffer
    private var closed: Boolean = false
    private var pos: Long = 0

    private var peekSegment: Segment? = buffer.head
    private var peekPos: Int = peekSegment?.pos ?: -1

    override fun read(sink: Buffer2, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        // Any upstream read moves buffer.head or its pos away from the remembered segment, and
        // that invalidates this source.
        check(
            peekSegment.let { it == null || it == buffer.head && peekPos == buffer.head!!.pos },
        ) { "Peek source is invalid because upstream source was used" }
        if (byteCount == 0L) return 0L
        // Needs one byte beyond pos buffered; false means upstream is exhausted, which is reported
        // as -1.
        if (!upstream.request(pos + 1)) return -1L
        if (peekSegment == null && buffer.head != null) {
            peekSegment = buffer.head
            peekPos = buffer.head!!.pos
        }
        val bytesAvailable = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, bytesAvailable)
        pos += bytesAvailable
        return bytesAvailable
    }

    override fun close() {
        closed = true
    }

    override fun timeout(): Timeout = upstream.timeout()
}
