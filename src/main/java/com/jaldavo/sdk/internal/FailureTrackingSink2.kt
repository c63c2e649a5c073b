package com.jaldavo.sdk.internal

import java.io.EOFException
import java.io.IOException

/**
 * A [Sink2] that catches [IOException]s thrown by the given [delegate] and reports them to
 * [onException]. Once an [IOException] has been thrown, writes are skipped.
 */
internal class FailureTrackingSink2(
    delegate: Sink2,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    /**
     * Set by any failing write, flush or close and never reset.
     */
    private var hasFailed = false

    @Throws(EOFException::class)
    override fun write(source: Buffer2, byteCount: Long) {
        if (hasFailed) {
            // Source bytes are still consumed, so the caller's buffer drains as if written.
            return source.skip(byteCount)
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    /**
     * Flush and close still reach the delegate after a failure; only write is short-circuited.
     */
    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }
}
