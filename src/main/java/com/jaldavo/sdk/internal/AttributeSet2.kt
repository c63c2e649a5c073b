/*
 * Sealed base for lookups by typed key; getValue yields the key's type or null.
 */
package com.jaldavo.sdk.internal

sealed class AttributeSet2 {

    abstract fun <T> getValue(key: AttributeKey2<T>): T?

    abstract fun hasKey(key: AttributeKey2<*>): Boolean
}
