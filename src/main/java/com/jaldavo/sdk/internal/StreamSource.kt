/*
 * Adapts an InputStream to StreamSource2, copying bytes straight into the tail segment of a
 * Buffer2. Each read checks the timeout first, fills at most the remaining space of one segment
 * and updates the segment limit and the buffer size together.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import java.io.InputStream
import kotlin.math.min

/** A source that reads raw bytes from an [InputStream]. */
open class StreamSource(
    private val input: InputStream,
    private val timeout: Timeout
) : StreamSource2 {

  override fun read(sink: Buffer2, byteCount: Long): Long {
    // A zero count returns before validation or the timeout check, so the stream is never touched.
    if (byteCount == 0L) return 0L
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

    try {
      timeout.throwIfReached()
      val tail = sink.writableSegment(1)
      // The copy is capped by the room left in an 8192-byte segment; with limit 8000 and byteCount
      // 1000, at most 192 bytes are read.
      val maxToCopy = min(byteCount, (8192 - tail.limit).toLong()).toInt()
      val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
      if (bytesRead == -1) {
        // At end of stream an empty tail segment is removed from the buffer and returned to
        // SegmentPool.
        if (tail.pos == tail.limit) {
          sink.head = tail.pop()
          SegmentPool.recycle(tail)
        }
        return -1L
      }
      tail.limit += bytesRead
      sink.size = sink.size + bytesRead
      return bytesRead.toLong()
    } catch (e: AssertionError) {
      // Only AssertionErrors that isAndroidGetsocknameError matches become IOExceptions; all
      // others propagate unchanged.
      if (isAndroidGetsocknameError(e)) throw IOException(e)
      throw e
    }
  }

  override fun close() = input.close()

  override fun timeout(): Timeout = timeout

  override fun toString() = "source($input)"
}
