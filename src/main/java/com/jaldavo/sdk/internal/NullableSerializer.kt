/*
 * Wraps a kotlinx.serialization serializer so it also handles null: a not-null mark is written
 * before each present value, and a null is written otherwise. Reading checks the mark first and
 * only then calls the wrapped serializer.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer<T>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: T?) {
        if(value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder): T? {
        return if(decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull()
        }
    }

    /**
     * Two wrappers are equal when they wrap equal serializers, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is NullableSerializer<*>) {
            return serializer == other.serializer
        }
        return false
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
