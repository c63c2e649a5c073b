/*
 * Keyed flag store: membership via in, removal, clearing, emptiness check.
 */
package com.jaldavo.sdk.internal

interface FlagStorage {
    operator fun contains(key: String): Boolean

    fun clear()

    fun isEmpty(): Boolean

    fun remove(key: String)
}
