/*
 * Implements LockCoordinator with an in-memory coroutine Mutex, so mutual exclusion applies only
 * among callers of the same instance. Version reads are delegated to a counter that starts at 0,
 * and no update notifications are ever emitted.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

class SingleProcessCoordinator(private val filePath: String) : LockCoordinator {
    private val mutex: Mutex = Mutex()
    private val versionCounter: VersionCounter = VersionCounter(0)

    /**
     * An empty flow, so collectors complete immediately without receiving any value.
     */
    override val updateNotifications: Flow<Unit> = flow { }

    override suspend fun getCurrentVersion(): Int {
        return versionCounter.current()
    }

    override suspend fun <T> lock(block: suspend () -> T): T {
        // Suspends until the mutex is free, and the finally block releases it even if block
        // throws. A nested lock call from inside block would suspend forever, because Mutex is not
        // reentrant.
        mutex.lock()

        try {
            return block()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Never waits for the mutex: block is told whether it was acquired, and it is released
     * afterwards only if this call took it.
     */
    override suspend fun <T> tryLock(block: suspend (Boolean) -> T): T {
        val isLocked: Boolean = mutex.tryLock()

        try {
            return block(isLocked)
        } finally {
            if (isLocked) {
                mutex.unlock()
            }
        }
    }

    override suspend fun getVersion(): Int {
        return versionCounter.latest()
    }
}
