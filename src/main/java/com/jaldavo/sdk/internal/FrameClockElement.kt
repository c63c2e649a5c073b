package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

interface FrameClockElement : CoroutineContext.Element {
    /**
     * All implementations share Key, so a context holds at most one.
     */
    override val key: CoroutineContext.Key<*> get() = Key

    /**
     * Suspends until the next frame, then calls [onFrame] with the frame time.
     */
    suspend fun <R> withFrame(onFrame: (Long) -> R): R

    companion object Key : CoroutineContext.Key<FrameClockElement>
}
