/*
 * Schedules a prefetch of the single item just past the visible edge of a lazy list, in the
 * direction of the latest scroll. It cancels that prefetch when the direction or the expected
 * index changes. onScroll picks the target from the sign of the delta and calls c on the handle
 * once the edge item is about to be reached. onLayout re-checks the pending index after each
 * layout, and reschedules after a nonzero scroll when the size value changed. The fields carry
 * state between these callbacks, with -1 meaning nothing recorded.
 */
package com.jaldavo.sdk.internal

internal class LazyListPrefetchBehavior(
    private val initialNestedPrefetchItemCount: Int
) : ScrollBehavior {

    private var scrollingForward = false
    private var previousItemCount = -1
    private var currentPrefetchIndex = -1
    /**
     * A value of zero means no movement was recorded, and that stops onLayout from rescheduling.
     */
    private var lastScrollDelta = 0f
    private var prefetchHandle: androidx.compose.foundation.lazy.layout.i.b? = null

    /**
     * Requires non-empty items, since last() and first() throw otherwise. Every caller checks this
     * first. Example: with visible indices 4..9, forward gives 10 and backward gives 3.
     */
    private fun LazyListState2.getNextPrefetchIndex(forward: Boolean): Int {
        return if (forward) {
            this.items.last().index + 1
        } else {
            this.items.first().index - 1
        }
    }

    private fun LazyListState2.cancelIfIndexChanged(
        currentPrefetchingIndex: Int,
        forward: Boolean
    ) {
        if (currentPrefetchingIndex != -1 && items.isNotEmpty()) {
            val expectedPrefetchingIndex = getNextPrefetchIndex(forward)
            if (currentPrefetchingIndex != expectedPrefetchingIndex) {
                cancelPrefetch()
            }
        }
    }

    /**
     * The index is reset first, so a later comparison never matches a cancelled target.
     */
    private fun cancelPrefetch() {
        currentPrefetchIndex = -1
        prefetchHandle?.cancel()
        prefetchHandle = null
    }

    override fun onLayout(scope: PrefetchScheduler, layoutInfo: LazyListState2) {
        layoutInfo.cancelIfIndexChanged(currentPrefetchIndex, scrollingForward)

        val newViewportSize = layoutInfo.viewportSize
        // Reschedules only when an earlier layout recorded a size, a scroll happened, and the size
        // differs from the one seen at the last layout.
        if (previousItemCount != -1 && lastScrollDelta != 0f && previousItemCount != newViewportSize &&
            layoutInfo.items.isNotEmpty()
        ) {
            val targetIndex = layoutInfo.getNextPrefetchIndex(lastScrollDelta < 0)
            // viewportSize acts as the exclusive upper bound on indices. For example, with 10 and
            // a last visible index of 9, the forward target 10 is not scheduled.
            if (targetIndex >= 0 && targetIndex < newViewportSize) {
                currentPrefetchIndex = targetIndex
                prefetchHandle = scope.schedulePrefetch(targetIndex)
            }
        }

        previousItemCount = newViewportSize
    }

    override fun onScroll(scope: PrefetchScheduler, delta: Float, layoutInfo: LazyListState2) {
        if (layoutInfo.items.isNotEmpty()) {
            val forward = delta < 0
            val targetIndex = layoutInfo.getNextPrefetchIndex(forward)
            if (targetIndex >= 0 && targetIndex < layoutInfo.viewportSize) {
                // If the target is already pending, the current handle is kept and nothing is
                // scheduled again.
                if (targetIndex != currentPrefetchIndex) {

                    // The old request is cancelled only on a change of direction. Otherwise its
                    // handle is simply overwritten.
                    if (scrollingForward != forward) {
                        cancelPrefetch()
                    }

                    scrollingForward = forward
                    currentPrefetchIndex = targetIndex
                    prefetchHandle = scope.schedulePrefetch(targetIndex)
                }
                if (forward) {
                    val lastItem = layoutInfo.items.last()
                    val itemSize = lastItem.size
                    // Example: offset 900, size 100, spacing 10 and endIndex 980 give 30. A delta
                    // of -40 gives 30 < 40, so c is called.
                    val deltaToLastItem = lastItem
                        .offset + itemSize + layoutInfo.spacing - layoutInfo.endIndex
                    val itemOffsetFromEnd = deltaToLastItem.toFloat()

                    if (itemOffsetFromEnd < -delta) {
                        prefetchHandle?.c()
                    }
                } else {
                    val firstItem = layoutInfo.items.first()
                    val itemOffsetFromStart =
                        (layoutInfo.itemCountValue - firstItem.offset).toFloat()
                    if (itemOffsetFromStart < delta) {
                        prefetchHandle?.c()
                    }
                }
            }
        }

        // This is recorded even when items is empty, so onLayout still sees it.
        lastScrollDelta = delta
    }

    override fun onScrollTo(scope: IndexedItem, firstVisibleItemIndex: Int) {
        repeat(
            times = if (scope.nestedPrefetchItemCount == -1) {
                initialNestedPrefetchItemCount
            } else {
                scope.nestedPrefetchItemCount
            }
        ) { index ->
            scope.schedulePrefetch(firstVisibleItemIndex + index)
        }
    }
}
