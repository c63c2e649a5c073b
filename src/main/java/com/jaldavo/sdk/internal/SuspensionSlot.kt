package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Atomic slot holding a suspension.
 * At most one suspension is supported.
 */
internal class SuspensionSlot {
    @Volatile
    private var suspension: Any? = null

    /**
     * Suspends while [sleepCondition] holds; wakes the slot up if it did not suspend.
     */
    suspend fun sleep(sleepCondition: () -> Boolean) {
        // Also clears and completes this call's own job when it was stored but the condition was
        // false.
        if (!trySuspend(sleepCondition)) {
            // No need to sleep -- wake up other coroutine
            wakeUp()
        }
    }

    /**
     * Returns `true` if it has suspended until the slot was completed, `false` otherwise.
     */
    private suspend fun trySuspend(sleepCondition: () -> Boolean): Boolean {
        val job = newSuspension()
        // CAS only from null: an occupied slot means no suspension. The condition is checked after
        // publishing, so a wakeUp in between is not lost.
        if (updater.compareAndSet(this, null, job) && sleepCondition()) {
            job.awaitCompletion()
            return true
        }
        return false
    }

    fun resume(cause: Throwable?) {
        // getAndSet empties the slot, so each suspension completes at most once.
        val susp = updater.getAndSet(this, null) as CompletableHandle?
            ?: return // nothing suspended
        if (cause == null) {
            susp.complete()
        } else {
            susp.completeExceptionally(cause)
        }
    }


    /**
     * Wakes up a suspended coroutine if any.
     */
    fun wakeUp() {
        val susp = updater.getAndSet(this, null) as CompletableHandle?
            ?: return // nothing suspended
        susp.complete()
    }

    companion object {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(
            SuspensionSlot::class.java,
            Any::class.java,
            "suspension"
        )
    }
}
