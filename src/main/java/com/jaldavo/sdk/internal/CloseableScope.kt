/*
 * Keyed registry of AutoCloseable values; clear() closes the registry first, then runs the
 * subclass onCleared hook.
 */
package com.jaldavo.sdk.internal

abstract class CloseableScope {

    private val closeables: CloseableRegistry? = CloseableRegistry()

    fun put(key: String, closeable: AutoCloseable) {
        closeables?.put(key, closeable)
    }

    fun clear() {
        closeables?.close()
        onCleared()
    }

    fun <T : AutoCloseable> get(key: String): T? {
        return closeables?.get(key)
    }

    protected open fun onCleared() {}
}
