package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

object ByteBufferPool4 : ByteBufferPool2 {

    /**
     * Allocates a fresh heap buffer on every call, so none is reused.
     */
    fun get(size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocate(size)
        return ByteBuffers.prepare(buffer)
    }

    override fun obtain(size: Int): ByteBuffer = get(size)

    override fun release(instance: ByteBuffer) {
        // Heap buffers are left to the garbage collector.
    }
}
