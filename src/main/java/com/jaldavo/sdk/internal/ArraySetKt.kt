package com.jaldavo.sdk.internal

import java.util.ConcurrentModificationException

/**
 * Support functions for the [ArraySetStorage] class.
 */
internal inline fun <E> ArraySetStorage<E>.allocateArrays(n: Int) {
    // hashes and array are parallel, so both get the same length n.
    hashes = IntArray(n)
    array = arrayOfNulls<Any?>(n) as Array<E?>
}

/**
 * Searches only the first size entries. A negative result is the inverted insertion point.
 */
internal inline fun <E> ArraySetStorage<E>.binarySearchHash(hash: Int): Int {
    return try {
        hashes.binarySearchInts(size, hash)
    } catch (e: IndexOutOfBoundsException) {
        // Happens if an ArraySet is concurrently mutated while accessed.
        throw ConcurrentModificationException()
    }
}

/**
 * A specialized lookup for `this.array.indexOf`. The lookup happens in 2 stages because,
 * if it finds a hash match at position [index], it only compares keys in the range
 * `index - 1 until index + L` such that `hashes[index - 1] == hashes[index] == ... == hashes[index + L]`,
 * that is, all equal hashes that are immediately adjacent to the match.
 */
internal fun <E> ArraySetStorage<E>.indexOfKey(key: Any?, hash: Int): Int {
    val n = size

    // -1 equals 0.inv(), so an empty set reports insertion at 0.
    if (n == 0) return -1

    val index = binarySearchHash(hash)
    // if |hash| was not found, that is, index < 0, then return that bitwise inversion
    if (index < 0) return index
    if (key == array[index]) return index

    // search left and right from the |hash| found
    var end = index + 1
    // For example, with hashes [3,5,5,5,8] and a hit at 2, the scan checks 3 to the right, then 1
    // to the left. A miss returns 4.inv(), after the run of equal hashes.
    while (end < n && hashes[end] == hash) {
        if (key == array[end]) return end
        end++
    }

    for (i in index - 1 downTo 0) {
        if (hashes[i] != hash) break // hash mismatch
        // check if the value at i matches the key
        if (key == array[i]) return i
    }

    // if not found, return the bitwise inverse of the position after the last equal hash
    return end.inv()
}

internal fun <E> ArraySetStorage<E>.indexOfNull(): Int {
    // Null keys are stored under hash 0.
    return indexOfKey(null, 0)
}
