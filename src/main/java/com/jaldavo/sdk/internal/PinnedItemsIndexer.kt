/*
 * Collects the item indices to keep: each pinned item, re-resolved through findIndexByKey, that
 * lies outside the beyond-bounds range and inside 0 until itemCount, followed by every index of
 * that range. With no intervals and no pinned items it returns an empty list early.
 */
package com.jaldavo.sdk.internal

fun LazyItemProvider.getPinnedItemIndices(
    pinnedItemList: PinnedItemList,
    beyondBoundsInfo: IntervalSet
): List<Int> {
    if (!beyondBoundsInfo.hasIntervals() && pinnedItemList.isEmpty()) {
        return emptyList()
    }
    val indices = mutableListOf<Int>()
    val beyondBoundsRange = if (beyondBoundsInfo.hasIntervals()) {
        // The range is clamped to the last item, so minStart 3, maxEnd 10 and itemCount 6 give
        // 3..5.
        beyondBoundsInfo.minStart..minOf(beyondBoundsInfo.maxEnd, itemCount - 1)
    } else {
        IntRange.EMPTY
    }
    for (i in pinnedItemList.indices) {
        val pinnedItem = pinnedItemList[i]
        val actualIndex = findIndexByKey(
            pinnedItem.key,
            pinnedItem.index
        )
        // True only outside the beyond-bounds range, since the loop below adds those indices, and
        // only for a valid index.
        val isInBounds =
            actualIndex !in beyondBoundsRange.first..beyondBoundsRange.last &&
                    actualIndex in 0 until itemCount
        if (isInBounds) {
            indices.add(actualIndex)
        }
    }
    for (i in beyondBoundsRange.first..beyondBoundsRange.last) {
        indices.add(i)
    }
    return indices
}
