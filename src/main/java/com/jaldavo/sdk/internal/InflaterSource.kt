package com.jaldavo.sdk.internal

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A source that uses [java.util.zip.Inflater] to decompress data read from another source.
 *
 * Objects of this class are not thread safe.
 */
class InflaterSource(
    private val source: bK,
    private val inflater: Inflater
) : gq4 {
    /** Number of bytes of the source's buffer currently handed to the inflater. */
    private var d = 0

    /** Whether this source has been closed. */
    private var e = false

    constructor(source: gq4, inflater: Inflater) : this(eV2.d(source), inflater)

    /**
     * Skips the bytes the inflater has consumed from the source's buffer, so that the
     * source is ready to use again.
     */
    private fun k() {
        if (d == 0) return
        // Consumed bytes are those handed over minus those the inflater still holds. For example,
        // 100 handed over with 30 remaining skips 70 and leaves d at 30.
        val toRelease = d - inflater.remaining
        d -= toRelease
        source.skip(toRelease.toLong())
    }

    /**
     * This method decompresses deflated bytes in `source` into `sink`.
     *
     * This method returns the number of bytes inflated into `sink`. This may be 0 if this source is
     * exhausted or if the inflater produced no output.
     */
    fun a(sink: JJ, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!e) { "closed" }
        if (byteCount == 0L) return 0L

        try {
            val tail = sink.J(1)
            // The write never runs past 8192 bytes of the tail array, counted from its current
            // offset.
            val toRead = minOf(byteCount, (8192 - tail.c).toLong()).toInt()

            // Input must be supplied before inflating, and consumed input released right after, so
            // the same bytes are not fed twice.
            h()
            val bytesInflated = inflater.inflate(tail.a, tail.c, toRead)
            k()

            if (bytesInflated > 0) {
                tail.c += bytesInflated
                sink.F(sink.G() + bytesInflated)
                return bytesInflated.toLong()
            }

            // The segment is empty; hand it back to the pool.
            if (tail.b == tail.c) {
                sink.b = tail.b()
                CZ3.b(tail)
            }
            return 0L
        } catch (exception: DataFormatException) {
            // Wrapped so callers of read see only IOException.
            throw IOException(exception)
        }
    }

    override fun close() {
        if (e) return
        // Repeat calls return early, so inflater.end and source.close each run at most once.
        inflater.end()
        e = true
        source.close()
    }

    /**
     * Hands the inflater the bytes of the source's buffer if it needs input.
     *
     * @return `true` if the inflater needs input but the source is exhausted; `false` otherwise.
     */
    fun h(): Boolean {
        if (!inflater.needsInput()) return false

        if (source.exhausted()) return true

        val head = source.buffer.b!!
        d = head.c - head.b
        inflater.setInput(head.a, head.b, d)
        return false
    }

    override fun read(sink: JJ, byteCount: Long): Long {
        while (true) {
            val bytesInflated = a(sink, byteCount)
            if (bytesInflated > 0L) return bytesInflated

            // Zero output with input still available loops again. Zero output with no input left
            // before the stream finishes is a truncated stream.
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    override fun timeout(): dN4 = source.timeout()
}
