/*
 * Serializes a Char by handing it directly to the encoder's and decoder's own char methods,
 * describing it as a primitive named kotlin.Char, so no conversion happens in either direction.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CharSerializer : KSerializer<Char> {
    override val descriptor: SerialDescriptor =
        PrimitiveDescriptor("kotlin.Char", SealedVariant.Variant3)

    override fun deserialize(decoder: Decoder): Char = decoder.decodeChar()

    override fun serialize(encoder: Encoder, value: Char) = encoder.encodeChar(value)
}
