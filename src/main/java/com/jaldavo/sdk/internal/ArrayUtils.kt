/*
 * Shared array helpers: empty array constants, binary searches over the first size slots of a
 * sorted primitive array, and rounding of element counts up to a byte budget of a power of two
 * minus 12.
 */
package com.jaldavo.sdk.internal

object ArrayUtils {
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    fun binarySearchLongs(
        array: LongArray,
        size: Int,
        value: Long,
    ): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Searches only indices 0 until size. A miss returns the bitwise inverse of the
            // insertion point, so searching for 25 in [10, 20, 30] gives -3.
            val mid = lo + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }

    fun binarySearchInts(
        array: IntArray,
        size: Int,
        value: Int,
    ): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }

    fun objectsEqual(a: Any?, b: Any?): Boolean {
        return a == b
    }

    fun roundUpSize(n: Int): Int {
        // Returns the smallest 2^i minus 12 that holds n. For example, n = 21 skips 20 and gives
        // 52.
        for (i in 4..31) if (n <= (1 shl i) - 12) return (1 shl i) - 12
        return n
    }

    fun idealIntSize(need: Int): Int {
        return roundUpSize(need * 4) / 4
    }

    fun idealLongSize(need: Int): Int {
        return roundUpSize(need * 8) / 8
    }
}
