/*
 * Serializes UnsignedLongValue as an inline value named kotlin.ULong that wraps a single Long, so
 * formats see only its longValue. serialize and deserialize go through encodeLong and decodeLong,
 * which open the inline descriptor before writing or reading that Long.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

 object ULongSerializer2 : KSerializer<UnsignedLongValue> {
    override val descriptor: SerialDescriptor = qS1.a(
        "kotlin.ULong",
        Long.serializer()
    )

    override fun serialize(encoder: Encoder, value: UnsignedLongValue) {
        encodeLong(encoder, value.longValue)
    }

    fun encodeLong(
        encoder: Encoder,
        value: Long
    ) {
        encoder.encodeInline(descriptor).encodeLong(value)
    }

    override fun deserialize(decoder: Decoder): UnsignedLongValue {
        // The decoded Long is wrapped unchanged, so a round trip keeps the same bits.
        return UnsignedLongValue(decodeLong(decoder))
    }

    fun decodeLong(decoder: Decoder): Long {
        return decoder.decodeInline(descriptor).decodeLong()
    }
}
