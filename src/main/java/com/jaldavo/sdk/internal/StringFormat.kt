package com.jaldavo.sdk.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * A format-neutral contract; each implementation chooses its own text representation.
 */
interface StringFormat : SourceHolder {
    /**
     * Encodes [value] into a string using [serializer].
     */
    fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String

    /**
     * Decodes [string] into a value using [deserializer].
     */
    fun <T> decodeFromString(deserializer: DeserializationStrategy<out T>, string: String): T
}
