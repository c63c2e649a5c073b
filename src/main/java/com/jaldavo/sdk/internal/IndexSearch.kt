/*
 * Maps an item index to the chunk holding it, assuming chunks are sorted by ascending start.
 */
package com.jaldavo.sdk.internal

internal fun <T> MutableVector<ChunkedList.Chunk<T>>.findItemIndex(
    itemIndex: Int,
): Int = binarySearchItem(itemIndex)

// Binary search for the chunk whose range contains [target].
private fun <T> MutableVector<ChunkedList.Chunk<T>>.binarySearchItem(
    target: Int,
): Int {
    var low = 0
    var high = size - 1

    while (low < high) {
        val mid = low + (high - low) / 2
        val midIndex = this[mid].start

        // With starts [0, 10, 25] and target 12, mid 1 has start 10 and the next start 25 exceeds
        // 12, so 1 is returned.
        when {
            midIndex == target -> return mid
            midIndex < target -> {
                val nextIndex = mid + 1
                if (target < this[nextIndex].start) return mid
                low = nextIndex
            }

            else -> high = mid - 1
        }
    }

    return low
}
