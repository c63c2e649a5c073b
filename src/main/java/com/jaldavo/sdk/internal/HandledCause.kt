package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HandledCause(
    @JvmField public val cause: Throwable,
    handled: Boolean = false,
) {
    // Accessed by name through handledUpdater
    @Volatile
    private var `_handled$volatile` = if (handled) 1 else 0

    companion object {
        private val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater<HandledCause>(
                HandledCause::class.java,
                "_handled\$volatile"
            )
    }

    public val isHandled: Boolean get() = handledUpdater.get(this) == 1

    /**
     * Tries to mark this exception instance as handled and returns `true` on success.
     */
    public fun tryMarkHandled(): Boolean =
        handledUpdater.compareAndSet(this, 0, 1)


    override fun toString(): String = "${DebugStrings.simpleClassName(this)}[$cause]"
}
