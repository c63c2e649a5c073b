/*
 * Passes writes, flushes and closes to a delegate sink until the first IOException. It reports
 * that exception through onException, and afterwards write discards its bytes and flush does
 * nothing.
 */
package com.jaldavo.sdk.internal

import java.io.EOFException
import java.io.IOException

open class ErrorSwallowingSink(
  delegate: Sink2,
  private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {

  private var hasErrored = false

  @Throws(EOFException::class)
  override fun j0(source: Buffer2, byteCount: Long) {
    if (hasErrored) {
      // Consuming the bytes lets the caller carry on as if the write had succeeded.
      source.skip(byteCount)
      return
    }

    try {
      super.j0(source, byteCount)
    } catch (e: IOException) {
      hasErrored = true
      onException(e)
    }
  }

  override fun flush() {
    if (hasErrored) return
    try {
      super.flush()
    } catch (e: IOException) {
      hasErrored = true
      onException(e)
    }
  }

  override fun close() {
    try {
      // Close still reaches the delegate after an earlier failure, and a failure here is reported
      // as well.
      super.close()
    } catch (e: IOException) {
      hasErrored = true
      onException(e)
    }
  }
}
