/*
 * A write-only store whose typed keys fix each value's type.
 */
package com.jaldavo.sdk.internal

interface KeyValueStore {
    fun <T> put(key: AccessibilityKey<T>, value: T)
}
