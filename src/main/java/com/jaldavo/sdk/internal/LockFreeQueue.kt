/*
 * Keeps queued elements in a chain of QueueCore segments and holds the current segment in a
 * volatile field. Each operation retries on the current core. When the core reports that it is
 * full or frozen, the operation swings the field to cur.next() with compare-and-set and loops
 * again.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal open class LockFreeQueue<E : Any>(singleConsumer: Boolean) {

    @Volatile
    private var `_cur$volatile`: Any = QueueCore<E>(8, singleConsumer)

    fun addLast(element: E): Boolean {
        while (true) {
            val cur = `_cur$volatile` as QueueCore<E>
            when (cur.addLast(element)) {
                0 -> return true
                // the current core can take no more elements: move on to the next one
                1 -> curUpdater.compareAndSet(this, cur, cur.next())
                2 -> return false
            }
        }
    }

    public fun close() {
        while (true) {
            val cur = `_cur$volatile` as QueueCore<E>
            if (cur.close()) return
            // A failed compare-and-set means another thread already advanced the field, so the
            // loop just rereads it.
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    val size: Int get() = (`_cur$volatile` as QueueCore<E>).size

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = `_cur$volatile` as QueueCore<E>
            val result = cur.removeFirstOrNull()
            if (result !== QueueCore.REMOVE_FROZEN) return result as E?
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    private companion object {
        /**
         * The string must match the field name exactly, or newUpdater throws when the companion
         * initializes.
         */
        private val curUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            Any::class.java,
            "_cur\$volatile"
        )
    }

}
