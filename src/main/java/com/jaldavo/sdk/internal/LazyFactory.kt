package com.jaldavo.sdk.internal

internal object LazyFactory {

    /**
     * Each call returns a new SynchronizedLazy; no instance is shared between calls.
     */
    fun <T> lazyOf(initializer: () -> T): SynchronizedLazy<T> {
        return SynchronizedLazy(initializer)
    }
}
