/*
 * Holds a separate value per thread. The main thread reads and writes a plain backing field. Other
 * threads use an immutable store keyed by thread id, held in an AtomicReference and swapped under
 * a lock.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReference

class ContextScopedValue<T> {
    var value: T? = null
        get() {
            val tid = ThreadInfo.threadId
            if (tid == MainThreadId.mainThreadId) return field  // fast path
            @Suppress("UNCHECKED_CAST")
            return storage.get().get(tid) as T?
        }
        set(newValue) {
            val tid = ThreadInfo.threadId
            if (tid == MainThreadId.mainThreadId) {
                field = newValue; return
            }
            synchronized(lock) {
                val old = storage.get()
                // An unchanged put returns early without replacing the store.
                if (old.contains(tid, newValue)) return
                storage.set(old.put(tid, newValue))
            }
        }

    private val lock = Any()
    private val storage = AtomicReference<BitmapNode>(EmptyStore.empty)
}
