package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Boolean that can be read and set from several threads without extra locking.
 */
internal class AtomicFlag(initialValue: Boolean) {
    private val flag = AtomicBoolean(initialValue)

    /**
     * Returns the current value of the flag.
     */
    fun getFlag(): Boolean {
        return flag.get()
    }

    /**
     * Sets the value of the flag to [value].
     */
    fun setFlag(value: Boolean) {
        flag.set(value)
    }
}
