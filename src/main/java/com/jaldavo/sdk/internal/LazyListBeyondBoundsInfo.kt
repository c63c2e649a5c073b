/*
 * Derives list window figures from a LazyListState, widening the visible range by
 * beyondBoundsItemCount; each property rereads the state's layout info on every access.
 */
package com.jaldavo.sdk.internal

/**
 * [ListLayoutInfo] implementation for lazy lists.
 */
internal class LazyListBeyondBoundsInfo(
    private val state: LazyListState,
    private val beyondBoundsItemCount: Int
) : ListLayoutInfo {

    /**
     * Last visible index plus the extra count, capped at itemCount - 1.
     */
    override val visibleCount: Int
        get() = minOf(itemCount - 1, state.layoutInfo.visibleItemsInfo.last().index + beyondBoundsItemCount)

    /**
     * First visible index minus the extra count, never below 0.
     */
    override val lastVisibleIndex: Int
        get() = maxOf(0, state.firstVisibleItemIndex - beyondBoundsItemCount)

    override val firstVisibleIndex: Int
        get() {
            if (state.layoutInfo.visibleItemsInfo.isEmpty()) return 0
            val viewportSize = singleAxisViewportSize(state.layoutInfo)
            val averageSize = SizeUtils.calculateAverageSize(state.layoutInfo)
            // Avoid dividing by zero when the average item size is unknown
            if (averageSize == 0) return 1
            // Items that fit in the viewport: a viewport of 1000 with an average size of 300 gives
            // 3, and the result is never below 1.
            return (viewportSize / averageSize).coerceAtLeast(1)
        }

    override val isEmpty: Boolean
        get() = state.layoutInfo.visibleItemsInfo.isEmpty()

    override val itemCount: Int
        get() = state.layoutInfo.totalItemsCount
}
