/*
 * Serializes a Double as a primitive, handing the value straight to the encoder and reading it
 * straight back from the decoder.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DoubleSerializer: KSerializer<Double> {
    override val descriptor: SerialDescriptor =
        PrimitiveDescriptor("kotlin.Double", SealedVariant.DoubleKind)

    override fun deserialize(decoder: Decoder): Double = decoder.decodeDouble()

    override fun serialize(encoder: Encoder, value: Double){
        encoder.encodeDouble(value)
    }
}
