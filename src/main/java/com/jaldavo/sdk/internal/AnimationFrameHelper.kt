/*
 * Suspends until the next animation frame and returns whatever onFrame computes from that frame's
 * time in nanoseconds.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.coroutineContext

suspend fun <R> withInfiniteAnimationFrameNanos(onFrame: (frameNanos: Long) -> R): R {
    val context = coroutineContext
    // If the calling coroutine's context carries a BlockExecutorContext, the frame wait runs
    // inside its executeBlock; otherwise it runs directly.
    val executor = context[BlockExecutorContext.Key]
    return if (executor != null) {
        executor.executeBlock { SuspendInvoker.awaitFrameNanos(onFrame) }
    } else {
        SuspendInvoker.awaitFrameNanos(onFrame)
    }
}
