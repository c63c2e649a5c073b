/*
 * Collects floats into a growable array that starts with the given array's contents; a() returns a
 * copy trimmed to the count held.
 */
package com.jaldavo.sdk.internal

internal class FloatListBuilder(bufferWithData: FloatArray) : Lf3<FloatArray>() {
    private var buffer: FloatArray = bufferWithData
    private var position: Int = bufferWithData.size

    init {
        b(10)
    }

    override fun b(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // New size is the larger of the requested size and double the current size, so size 4
            // with request 5 gives 8.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun d(): Int = position

    fun add(element: Float) {
        b()
        buffer[position++] = element
    }

    override fun a(): FloatArray = buffer.copyOf(d())
}
