package app.filelock

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Serializes work on a file: an in-process lock shared per file name, plus an optional
 * file lock that also excludes other processes.
 */
internal class InterProcessLock(
    filename: String,
    useFileLock: Boolean
) {

    /**
     * The same file name always yields the same ReentrantLock, so instances for one file exclude
     * each other in this process.
     */
    private val jvmLock = lockFor(filename)
    private val fileLock = if (useFileLock) {
        createFileLock(filename)
    } else {
        null
    }

    fun <T> withLock(
        onLocked: () -> T,
        onLockError: (Throwable) -> Nothing
    ): T {
        // The in-process lock is taken first, so two threads here never request the same file lock
        // at once.
        jvmLock.withLock {
            var lockAcquired = false
            try {
                fileLock?.lock()
                // This flag is set only after the file lock is held. Errors from onLocked or
                // unlock are therefore rethrown.
                lockAcquired = true
                try {
                    return onLocked()
                } finally {
                    fileLock?.unlock()
                }
            } catch (t: Throwable) {
                // Only failures while acquiring the file lock go to onLockError.
                if (lockAcquired) {
                    throw t
                }
                onLockError(t)
            }
        }
    }

    companion object {

        /**
         * Entries are never removed. All access goes through the companion's monitor.
         */
        private val locksByKey = mutableMapOf<String, ReentrantLock>()

        private fun lockFor(key: String): ReentrantLock = synchronized(this) {
            locksByKey.getOrPut(key) {
                ReentrantLock()
            }
        }

        private fun createFileLock(key: String): LockFile = LockFile(filename = key)
    }
}
