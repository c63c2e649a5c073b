/*
 * Decides which sticky header to pin in a lazy list and where to draw it. findStickyItem picks the
 * last sticky index at or before the first visible item. calculateStickyOffset then places that
 * header, clamped to the leading padding and pushed up by the next sticky item. getDefault returns
 * one shared implementation.
 */
package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min

internal interface StickyHeaderCalculator {
    companion object {
        private val DEFAULT_CALCULATOR = object : StickyHeaderCalculator {
            override fun calculateStickyOffset(
                visibleStickyItems: List<LazyItem>,
                itemIndex: Int,
                itemSize: Int,
                itemOffset: Int,
                beforeContentPadding: Int,
                afterContentPadding: Int,
                layoutWidth: Int,
                layoutHeight: Int,
            ): Int {
                // Takes the first visible sticky item other than the pinned one; that item is the
                // header that pushes the pinned one out.
                var nextSticky: LazyItem? = null
                for (index in visibleStickyItems.indices) {
                    val item = visibleStickyItems[index]
                    if (item.index != itemIndex) {
                        nextSticky = item
                        break
                    }
                }
                val nextStickyOffset = nextSticky?.let { LazyItemSizes.sizeOf(it) } ?: Int.MIN_VALUE

                // Int.MIN_VALUE marks an item with no offset, which is then pinned at the padding
                // edge. Otherwise the header can't rise above that edge: a padding of 16 and an
                // offset of -40 give -16.
                val offsetWithPadding =
                    if (itemOffset == Int.MIN_VALUE) -beforeContentPadding else max(-beforeContentPadding, itemOffset)
                // With the next header at 30 and an item size of 50, the result is min(-16, -20) =
                // -20, which slides the pinned header up.
                return if (nextStickyOffset != Int.MIN_VALUE) min(
                    offsetWithPadding,
                    nextStickyOffset - itemSize,
                ) else offsetWithPadding
            }

            override fun findStickyItem(
                firstVisibleItemIndex: Int,
                lastVisibleItemIndex: Int,
                stickyItems: IntSet,
            ): IntSet {
                // A negative count means the visible range is inverted, so no header is returned.
                val itemCount = lastVisibleItemIndex - firstVisibleItemIndex
                if (itemCount < 0 || stickyItems.isEmpty()) return IntSetEmpty

                // Last sticky item that starts at or before the first visible item
                var headerItemIndex = -1
                // The early break relies on stickyItems being in ascending order: for 0, 5 and 12
                // with the first visible item at 7, the result is 5.
                for (i in stickyItems.indices) {
                    val item = stickyItems[i]
                    if (item <= firstVisibleItemIndex) {
                        headerItemIndex = stickyItems[i]
                    } else {
                        break
                    }
                }
                return if (headerItemIndex == -1) IntSetEmpty else intSetOf(headerItemIndex)
            }
        }

        fun getDefault(): StickyHeaderCalculator = DEFAULT_CALCULATOR
    }

    fun calculateStickyOffset(
        visibleStickyItems: List<LazyItem>,
        itemIndex: Int,
        itemSize: Int,
        itemOffset: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        layoutWidth: Int,
        layoutHeight: Int,
    ): Int

    fun findStickyItem(
        firstVisibleItemIndex: Int,
        lastVisibleItemIndex: Int,
        stickyItems: IntSet,
    ): IntSet
}
