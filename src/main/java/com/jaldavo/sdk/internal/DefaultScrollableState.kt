/*
 * Scroll state that sends every delta to onDelta. Scroll sessions run through a MutatorMutex by
 * priority, and the state reports whether a session is running.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.coroutineScope

internal class DefaultScrollableState(val onDelta: (Float) -> Float) : ScrollConsumer2 {

    override val isScrollInProgress: Boolean
        get() = scrollInProgress.value

    /**
     * This direct path skips the mutex and leaves the direction flags unchanged.
     */
    override fun scrollBy(value: Float) = onDelta(value)

    private val scrollScope = object : PixelConverter {
        override fun scrollBy(pixels: Float): Float {
            // NaN deltas are dropped without calling onDelta.
            if (pixels.isNaN()) return 0f
            val scrolled = onDelta(pixels)
            // The flags follow the sign of the consumed amount: 5f sets backward true and forward
            // false, while 0f clears both.
            canScrollBackward.value = scrolled > 0f
            canScrollForward.value = scrolled < 0f
            return scrolled
        }
    }

    private val mutatorMutex = MutatorMutex()
    private val scrollInProgress = mutableStateOf(false)
    private val canScrollBackward = mutableStateOf(false)
    private val canScrollForward = mutableStateOf(false)

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend PixelConverter.() -> Unit
    ) = coroutineScope {
        mutatorMutex.mutateWith(scrollScope, scrollPriority) {
            scrollInProgress.value = true
            // The finally resets the flag even when block throws or is cancelled.
            try {
                block()
            } finally {
                scrollInProgress.value = false
            }
        }
    }

}
