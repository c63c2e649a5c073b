package com.jaldavo.sdk.internal

import com.rentania.utils.SafeLazy

internal object LazyFactory {

    /**
     * Each call returns a new SafeLazy; no instance is shared between calls.
     */
    fun <T> lazyOf(initializer: () -> T): SafeLazy<T> {
        return SafeLazy(initializer)
    }
}
