/*
 * Inline wrapper over a ByteBuffer that copies absolute byte ranges into another buffer without
 * moving the position of either buffer.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer
import java.nio.ByteOrder

@InlineValue
internal value class ByteBuffers(
    private val buffer: ByteBuffer
) {

    /** Copies [length] bytes of this buffer at [offset] into [destination] at [destinationOffset]. */
    fun copy(
        destination: ByteBuffer,
        offset: Int,
        length: Int,
        destinationOffset: Int
    ) {
        // Fast path when both buffers expose writable backing arrays: one System.arraycopy does
        // the copy. arrayOffset is added because offsets count from the buffer's start, not the
        // array's; offset 4 on a buffer whose array starts at 10 reads array index 14.
        if (
            buffer.hasArray() &&
            destination.hasArray() &&
            !buffer.isReadOnly &&
            !destination.isReadOnly
        ) {
            System.arraycopy(
                buffer.array(),
                buffer.arrayOffset() + offset,
                destination.array(),
                destination.arrayOffset() + destinationOffset,
                length
            )
            return
        }
        // Fallback for other buffers: duplicates share content but have their own position and
        // limit, so the caller's buffers are left unmoved and put copies exactly length bytes.
        val inDup = buffer.duplicate().apply {
            position(offset)
            limit(offset + length)
        }
        val outDup = destination.duplicate().apply { position(destinationOffset) }
        outDup.put(inDup)
    }

    fun slice(
        offset: Int,
        length: Int
    ): ByteBuffers = ByteBuffers(buffer.sliceBuffer(offset, length))

    companion object {
        /** An empty big-endian buffer. */
        val Empty: ByteBuffers = ByteBuffers(ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN))
    }
}
