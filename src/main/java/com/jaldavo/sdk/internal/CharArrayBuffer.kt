/*
 * Grows a char array by appending after the initial data, then hands back a copy trimmed to the
 * filled length.
 */
package com.jaldavo.sdk.internal

internal class CharArrayBuffer(bufferWithData: CharArray) :
    PrimitiveArrayBuilder<CharArray>() {

    private var buffer = bufferWithData

    private var size = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth at least doubles the array: a 4-slot buffer that needs 10 slots becomes 10,
            // and one that needs 5 becomes 8.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun size(): Int {
        return size
    }

    fun append(c: Char) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun toArray(): CharArray {
        return buffer.copyOf(size())
    }
}
