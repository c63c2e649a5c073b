package com.jaldavo.sdk.internal

// Marker stored in place of removed values until the array is compacted.
internal val deleted: Any = Any()

/**
 * Returns null both for absent keys and for removed ones. The binary search expects the first size
 * keys to be sorted.
 */
public operator fun <E> SparseArray2<E>.get(key: Int): E? {
    val index = binarySearchInts(keys, size, key)
    if (index >= 0) {
        if (values[index] !== deleted) {
            @Suppress("UNCHECKED_CAST")
            return values[index] as E
        }
    }
    return null
}

// Moves the live entries to the front and drops the removed ones.
@Suppress("UNCHECKED_CAST")
private fun <E> SparseArray2<E>.compact() {
    val size = size
    var writeIndex = 0
    val keys = keys
    val values = values

    for (readIndex in 0 until size) {
        val it = values[readIndex]
        if (it !== deleted) {
            if (readIndex != writeIndex) {
                keys[writeIndex] = keys[readIndex]
                values[writeIndex] = it
                // Clears the old slot so the moved value isn't referenced twice.
                values[readIndex] = null
            }
            writeIndex++
        }
    }

    // No removed marker remains within the first size entries.
    garbage = false
    this.size = writeIndex
}

public fun <E> SparseArray2<E>.gc() {
    compact()
}
