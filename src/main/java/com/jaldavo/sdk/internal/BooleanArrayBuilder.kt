/*
 * Accumulates booleans in a growable array, counting every element of the starting array as
 * already added, and toArray returns a copy trimmed to the added count.
 */
package com.jaldavo.sdk.internal

/**
 * Builder class for [BooleanArray]
 */
@PublishedApi
internal class BooleanArrayBuilder(bufferWithData: BooleanArray) : PrimitiveArrayBuilder<BooleanArray>() {
    private var buffer: BooleanArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to the larger of the request and double the current length, e.g. length 10
            // with 11 required becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun size() = size

    public fun add(element: Boolean) {
        ensureCapacity()
        buffer[size()] = element
        size = size() + 1
    }

    @PublishedApi
    internal override fun toArray(): BooleanArray = buffer.copyOf(size())
}
