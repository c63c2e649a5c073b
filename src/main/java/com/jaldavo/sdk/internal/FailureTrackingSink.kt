/*
 * Wraps another Sink so that an IOException from write, flush or close goes to onException instead
 * of being thrown. After any failure, later writes drop their bytes, while flush and close still
 * reach the delegate.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

class FailureTrackingSink(
    private val delegate: Sink,
    private val onException: (IOException) -> Unit,
) : Sink {
    /**
     * Never reset once it is set.
     */
    private var failed = false

    override fun flush() {
        try {
            delegate.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun timeout() = delegate.timeout()

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping consumes the bytes, so the source shrinks just as a real write would.
            source.skip(byteCount)
            return
        }

        try {
            delegate.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
