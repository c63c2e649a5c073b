/*
 * An index-addressed array that returns null past its end. A write beyond the end copies the
 * contents into a larger AtomicReferenceArray, which is then swapped in through a volatile field.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReferenceArray

internal class GrowableAtomicArray<T>(initialLength: Int) {

    @Volatile
    private var array: AtomicReferenceArray<T?> = AtomicReferenceArray(initialLength)

    fun size(): Int {
        return array.length()
    }

    operator fun get(index: Int): T? {
        val oldArray = array
        return if (index < oldArray.length()) {
            oldArray[index]
        } else {
            null
        }
    }

    operator fun set(index: Int, value: T?) {
        val oldArray = array
        val length = oldArray.length()
        if (index < length) {
            oldArray[index] = value
        } else {
            // The new length is at least double the old one: with length 4, index 9 gives 10 and
            // index 4 gives 8.
            val newLength = maxOf(index + 1, length * 2)
            val newArray = AtomicReferenceArray<T?>(newLength)

            for (i in 0 until length) {
                newArray[i] = oldArray[i]
            }

            newArray[index] = value
            array = newArray
        }
    }
}
