/*
 * Keeps AutoCloseable resources by string key and closes them together when close is called. After
 * close, anything passed to put is closed at once instead of being stored.
 */
package com.jaldavo.sdk.internal

internal class CloseableRegistry {
    private val closeables: MutableSet<AutoCloseable> = mutableSetOf()
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    private val lock = LockObject()
    @Volatile
    private var closed = false

    fun put(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuitly(closeable)
            return
        }
        // Putting a value under a key that already holds one closes the earlier resource once the
        // lock is released.
        val previous = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }
        closeQuitly(previous)
    }

    fun close() {
        if (closed)
            return
        closed = true
        synchronized(lock) {
            keyedCloseables.values.forEach { closeQuitly(it) }
            closeables.forEach { closeQuitly(it) }
            closeables.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : AutoCloseable> get(key: String): T? {
        return synchronized(lock) {
            keyedCloseables[key] as? T
        }
    }

    /**
     * A null argument does nothing, but any exception from close is rethrown wrapped in
     * RuntimeException, so both put and close can throw.
     */
    private fun closeQuitly(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (cause: Exception) {
            throw RuntimeException(cause)
        }
    }
}
