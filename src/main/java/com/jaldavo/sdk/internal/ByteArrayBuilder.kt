/*
 * Collects bytes in a buffer that starts out holding the given array, so appends continue after
 * its contents; toByteArray returns a copy cut to the bytes written.
 */
package com.jaldavo.sdk.internal

/**
 * Builder for a [ByteArray] that grows its buffer as bytes are appended.
 */
internal class ByteArrayBuilder(bufferWithData: ByteArray): PrimitiveArrayBuilder<ByteArray>() {
    private var buffer: ByteArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the current size, e.g. a 10-byte buffer that needs 11
            // becomes 20 bytes.
            buffer =  buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }
    fun appendByte(c: Byte) {
        ensureCapacity()
        buffer[position++] = c
    }
    override fun toByteArray(): ByteArray = buffer.copyOf(position)
}
