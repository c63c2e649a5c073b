/*
 * Walks an array in both directions, with the cursor index held in the base class.
 */
package com.jaldavo.sdk.internal

import java.util.NoSuchElementException

internal class ArrayIterator<T>(
    private val buffer: Array<T>,
    index: Int,
    size: Int,
) : VectorIteratorBase<T>(index, size) {
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val current = index
        index = current + 1
        return buffer[current]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // Decrement first, so previous returns the element that next most recently returned.
        index = index - 1
        return buffer[index]
    }
}
