package com.jaldavo.sdk.internal

/**
 * Only START is ever emitted, so sharing continues after subscribers drop to zero.
 */
private class LazilySharingStarted : SharingStarted {

    override fun share(subscriptionCount: ReadableState<Int>): DataFlow<ReplayAction> = FlowBuilders.flow { collector ->
        var started = false
        subscriptionCount.collect { count ->
            // START is emitted once, on the first positive count; later counts are ignored
            if (count > 0 && !started) {
                started = true
                collector.emit(ReplayAction.START)
            }
        }
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
