/*
 * Coroutine context element that installs value into threadLocal whenever the coroutine runs on a
 * thread. updateThreadValue saves the thread's previous value before setting value, and
 * restoreThreadValue writes that saved value back afterwards. The key is built from threadLocal,
 * and both get and minusKey compare against it.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class ThreadLocalValueElement<T>(
    private val value: T,
    private val threadLocal: ThreadLocal<T>
): ThreadContextElement<T> {

    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    /**
     * Returns this element only when asked for its own key; otherwise it returns null.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        @Suppress("UNCHECKED_CAST")
        if (this.key == key) this as E?
        else null

    override fun updateThreadValue(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun restoreThreadValue(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    /**
     * Removing its own key leaves an empty context; any other key leaves this element unchanged.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) EmptyCoroutineContext else this
    }

    override fun toString(): String {
        return "ThreadLocal(value=$value, threadLocal = $threadLocal)"
    }
}
