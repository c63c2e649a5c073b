/*
 * Serializes Long with kotlinx.serialization as a primitive LONG, writing each value straight to
 * the encoder and reading it straight back from the decoder.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object LongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor =
        PrimitiveDescriptor("kotlin.Long", PrimitiveValueKind.LONG)

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)
    override fun deserialize(decoder: Decoder): Long = decoder.decodeLong()
}
