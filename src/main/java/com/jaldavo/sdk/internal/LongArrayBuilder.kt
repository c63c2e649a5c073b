package com.jaldavo.sdk.internal

/**
 * Builder of [WrappedLongArray].
 */
internal class LongArrayBuilder internal constructor(bufferWithData: WrappedLongArray) :
    PrimitiveArrayBuilder<WrappedLongArray>() {

    /**
     * The builder starts with the given data already counted in size, and later values are
     * appended after it.
     */
    private var buffer: WrappedLongArray = bufferWithData

    override var size: Int = bufferWithData.size
        private set

    init {
        // This grows the buffer to at least 10 slots.
        ensureCapacity(10)
    }

    override fun build(): WrappedLongArray = toLongArray()

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth is the larger of the required size and double the current size. For example,
            // 10 slots needing 11 become 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    /**
     * Appends [value] to this builder.
     */
    fun add(value: Long) {
        ensureCapacity()
        buffer[size++] = value
    }

    /**
     * Builds and returns an array containing the contents of this builder.
     */
    public fun toLongArray(): WrappedLongArray {
        // Copying to size drops the unused slots, and the builder's buffer is not shared with the
        // result.
        val result = buffer.copyOf(size)
        return result
    }
}
