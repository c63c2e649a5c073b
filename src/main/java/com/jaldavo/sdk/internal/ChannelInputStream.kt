package com.jaldavo.sdk.internal

import java.io.InputStream
import kotlinx.coroutines.Job

/**
 * This bridge implementation does not buffer the input.
 * A loop adapter requests the consumer's buffer and reads the channel directly into it.
 */
internal class ChannelInputStream(parent: Job?, private val channel: ByteReadChannel) : InputStream(), AutoCloseable {

  private val job = parent.getJob()

  private val adapter =
      object : LoopAdapter(parent) {
        override suspend fun loop() {
          var read: Int = 0
          // Hand the last read count over and wait for the next buffer
          result = read
          // Each requested buffer is the consumer's array, and offset() and length() give the
          // range to fill.
          var buffer = requestBuffer() as ByteArray
          // readAvailable returns -1 at the end of the channel, and each count is handed over
          // before the next buffer is requested.
          while (channel.readAvailable(buffer, offset(), length()).also { read = it } != -1) {
            result = read
            buffer = requestBuffer() as ByteArray
          }
          // The job completes before finish, so a later close() sees it completed and skips
          // cancelling it.
          job.complete()
          finish(read)
        }
      }

  override fun available(): Int = channel.availableForRead

  @Synchronized
  override fun close() {
    super.close()
    channel.cancel()
    if (!job.isCompleted) {
      job.cancel()
    }
    adapter.close()
  }

  private var singleByteBuffer: ByteArray? = null

  @Synchronized
  override fun read(): Int {
    // The one-byte array is created on first use and reused for every single-byte read.
    val byte = singleByteBuffer ?: ByteArray(1).also { singleByteBuffer = it }
    return when (val res = adapter.read(byte, 0, 1)) {
      -1 -> -1
      // Masking keeps the value in 0..255, so byte 0xFF is not confused with -1, which means EOF.
      1 -> byte[0].toInt() and 0xFF
      else -> error("Expected a single byte or EOF. Got $res bytes.")
    }
  }

  @Synchronized
  override fun read(b: ByteArray?, off: Int, len: Int): Int = adapter.read(b!!, off, len)
}
