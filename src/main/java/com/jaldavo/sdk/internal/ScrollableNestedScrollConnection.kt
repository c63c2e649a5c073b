/*
 * Lets the scrolling logic absorb scroll and fling left over after a nested child, but only while
 * enabled; when disabled it reports nothing consumed.
 */
package com.jaldavo.sdk.internal

internal class ScrollableNestedScrollConnection(
    private val scrollingLogic: ScrollingLogic,
    var enabled: Boolean
) : NestedScrollHandler {
    override fun onPostScroll(
        consumed: OffsetFactory,
        available: OffsetFactory,
        source: NestedScrollSource
    ): OffsetFactory {
        return if (enabled) {
            scrollingLogic.consumeScroll(available)
        } else {
            OffsetFactory.zero
        }
    }

    override suspend fun onPostFling(
        consumed: PackedValue,
        available: PackedValue
    ) = if (!enabled) {
        PackedValue.zero
    } else {
        available - if (scrollingLogic.canScroll()) {
            // Consume the whole remaining fling while this container can still scroll
            PackedValue.zero
        } else {
            // Result is available minus whatever preFling returns, i.e. the part of the fling
            // reported as consumed here.
            scrollingLogic.preFling(available)
        }
    }
}
