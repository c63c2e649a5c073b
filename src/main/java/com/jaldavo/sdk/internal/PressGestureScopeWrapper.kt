package com.jaldavo.sdk.internal

import kotlinx.coroutines.sync.Mutex

/**
 * Implementation of [PressGestureScope] that delegates density conversions to the given
 * density and lets a press be awaited until it is released or cancelled.
 */
internal class PressGestureScopeWrapper(
    density: DensityConverter,
) : PressGestureScope, DensityConverter by density {

    private var released: Boolean = false

    private var cancelled: Boolean = false

    // Held from reset() until the press is released or cancelled; tryAwaitRelease() waits on it
    private val mutex: Mutex = Mutex(locked = false)

    /**
     * Returns true only if release() came first; a cancelled press, or cancel() before release(),
     * returns false.
     */
    override suspend fun tryAwaitRelease(): Boolean {
        if (!released && !cancelled) {
            // Suspends until release() or cancel() frees the lock taken in reset(), then unlocks
            // it straight away.
            mutex.lock()
            mutex.unlock()
        }
        return released
    }

    fun cancel() {
        cancelled = true
        // Unlocking a Mutex that is not locked throws, so unlock only while held.
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }

    fun release() {
        released = true
        if (mutex.isLocked) {
            mutex.unlock()
        }
    }

    suspend fun reset() {
        mutex.lock()
        released = false
        cancelled = false
    }
}
