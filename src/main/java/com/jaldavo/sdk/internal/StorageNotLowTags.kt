/*
 * Exposes a logging tag built once by Logger3.tagWithPrefix on first access.
 */
package com.jaldavo.sdk.internal

internal object StorageNotLowTags {
    private val TAG = Logger3.tagWithPrefix("StorageNotLowTracker")

    fun getTag(): String {
        return TAG
    }
}
