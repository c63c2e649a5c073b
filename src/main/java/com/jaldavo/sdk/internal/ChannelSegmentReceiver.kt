/*
 * Wraps a cancellable continuation as a Waiter, forwarding each segment-completion notice straight
 * to that continuation.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CancellableContinuation

private class ChannelSegmentReceiver<E>(
    @JvmField val continuation: CancellableContinuation<ValueOrClosed<E>>
) : Waiter {
    override fun onSegmentCompleted(segment: ConcurrentSegment<*>, index: Int) {
        continuation.onSegmentCompleted(segment, index)
    }
}
