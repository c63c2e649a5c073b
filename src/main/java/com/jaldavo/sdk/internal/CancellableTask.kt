/*
 * Runs execute() only if onCancelled has not set the atomic flag by the time run() starts. A later
 * onCancelled(false) clears the flag again.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean

public abstract class CancellableTask: Runnable, OnCancelledListener {
    private val cancelled = AtomicBoolean(false)

    override fun onCancelled(isCancel: Boolean) {
        cancelled.set(isCancel)
    }

    public open fun isCancelled(): Boolean {
        return cancelled.get()
    }

    override fun run() {
        if (isCancelled()) return
        execute()
    }

    abstract fun execute()
}
