/*
 * Hands out direct buffers of exactly bufferSize, resets returned ones to position zero with
 * big-endian order, and rejects buffers of any other size or kind.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Pool of direct [ByteBuffer] instances with configured capacity.
 */
internal class DirectByteBufferPool(capacity: Int, private val bufferSize: Int) :
  ObjectPool<ByteBuffer>(capacity) {

  override fun prepareForReuse(instance: ByteBuffer): ByteBuffer {
    instance.clear()
    // A previous user may have switched the byte order, so it is reset here.
    instance.order(ByteOrder.BIG_ENDIAN)
    return instance
  }

  override fun createInstance(): ByteBuffer {
    return ByteBuffer.allocateDirect(bufferSize)
  }

  override fun validateInstance(instance: ByteBuffer) {
    // check throws IllegalStateException for a heap buffer or a mismatched capacity.
    check(instance.capacity() == bufferSize)
    check(instance.isDirect)
  }
}
