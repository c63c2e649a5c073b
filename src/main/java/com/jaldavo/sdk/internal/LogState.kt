/*
 * Holds a one-way initialized flag that only markInitialized sets.
 */
package com.jaldavo.sdk.internal

internal object LogState {
    private val logTag = this::class.java.canonicalName

    private var initialized = false

    fun markInitialized() {
        initialized = true
    }
}
