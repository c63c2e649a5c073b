/*
 * Drains a segmented Buffer2 into an OutputStream, one head segment at a time. The timeout is
 * checked before each chunk, and the buffer's size and head are updated as bytes leave, so the
 * buffer stays consistent even if a later write throws.
 */
package com.jaldavo.sdk.internal

import java.io.OutputStream

/**
 * A sink that writes bytes to an [OutputStream].
 */
private class OutputStreamSink(
  private val stream: OutputStream,
  private val streamTimeout: Timeout
) : Sink2 {

  override fun timeout(): Timeout = streamTimeout

  override fun write(source: Buffer2, byteCount: Long) {
    // Rejects a byteCount larger than the buffer before any bytes move.
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      streamTimeout.throwIfReached()

      val write = source.head!!
      // Writes at most the unread part of the head segment; for example, with 100 bytes remaining
      // and 40 unread in the head, it writes 40 and loops for the rest.
      val bytesToWrite = minOf(remaining, write.limit - write.pos).toInt()
      stream.write(write.data, write.pos, bytesToWrite)

      write.pos += bytesToWrite
      remaining -= bytesToWrite
      source.size-=(bytesToWrite)

      // A fully read segment is unlinked from the head and returned to the pool.
      if (write.pos == write.limit) {
        source.head = write.pop()
        SegmentPool.recycle(write)
      }
    }
  }

  override fun flush() = stream.flush()

  override fun close() = stream.close()

  override fun toString() = "sink($stream)"
}
