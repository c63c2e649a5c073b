/*
 * Wraps one value in an AtomicReference so threads can read it and replace it only if it still
 * matches an expected value.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReference

internal class AtomicBox<V> (initialValue: V) {
    private val value: AtomicReference<V> = AtomicReference(initialValue)

    fun compareAndSet(expectedValue: V, newValue: V): Boolean {
        return value.compareAndSet(expectedValue, newValue)
    }

    fun get(): V {
        return value.get()
    }
}
