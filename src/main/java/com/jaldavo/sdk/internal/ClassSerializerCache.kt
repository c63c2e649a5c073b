/*
 * Returns a serializer for each class by looking up its entry in a type cache and building a
 * holder with compute only when the entry has none.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Caches the serializer computed for each class.
 */
internal class ClassSerializerCache<T : Any>(val compute: (KClass<*>) -> KSerializer<T>) : SerializerResolver<T> {
    private val cache = TypeCache<SerializerHolder<T>>()

    override fun serializerFor(key: KClass<Any>): KSerializer<T>? {
        val entry = cache.get(key.toKey)
        // The stored reference is read first, and getOrCreate runs compute only when that read
        // gives null.
        val holder = entry.reference.get() ?: entry.getOrCreate { SerializerHolder(compute(key)) }
        return holder.serializer
    }
}
