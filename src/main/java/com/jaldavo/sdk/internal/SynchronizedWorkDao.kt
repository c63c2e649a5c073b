/*
 * WorkManager decorator that runs each of its four delegate calls inside one private lock, so
 * calls from different threads reach the delegate one at a time, and outside code cannot hold that
 * lock.
 */
package com.jaldavo.sdk.internal

internal class SynchronizedWorkDao(private val delegate: WorkManager) : WorkManager {
    private val lock = Any()

    override fun getWorkSpec(id: WorkGenerationalId): WorkSpec2 {
        synchronized(lock) {
            return delegate.getWorkSpec(id)
        }
    }

    override fun getWorkSpecOrNull(id: WorkGenerationalId): WorkSpec2? {
        synchronized(lock) {
            return delegate.getWorkSpecOrNull(id)
        }
    }

    override fun isScheduled(id: WorkGenerationalId): Boolean {
        synchronized(lock) {
            return delegate.isScheduled(id)
        }
    }

    override fun remove(workSpecId: String): List<WorkSpec2> {
        synchronized(lock) {
            return delegate.remove(workSpecId)
        }
    }
}
