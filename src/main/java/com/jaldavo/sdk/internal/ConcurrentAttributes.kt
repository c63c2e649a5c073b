/*
 * Keeps attributes in a concurrent map, creating missing values lazily.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentAttributes: AttributesBase() {
    private val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()
    override fun <T : Any> computeIfAbsent(
        key: AttributeKey<T>,
        block: () -> T
    ): T {
        @Suppress("UNCHECKED_CAST")
        val existing = attributes[key] as T?
        if (existing != null) return existing

        // Concurrent callers may each run block; putIfAbsent keeps the first stored value and
        // returns it to the others.
        val value = block()
        @Suppress("UNCHECKED_CAST")
        val old = attributes.putIfAbsent(key, value) as T?
        return old ?: value
    }

    override fun getAttributesMap(): ConcurrentHashMap<AttributeKey<*>, Any> {
        return attributes
    }
}
