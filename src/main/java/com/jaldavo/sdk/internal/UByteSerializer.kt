/*
 * Serializes UByte as an inline wrapper over a signed byte under the serial name kotlin.UByte.
 * Encoding converts with toByte and decoding with toUByte, and both keep the same eight bits: 200
 * is written as -56 and read back as 200.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UByteSerializer: KSerializer<UByte> {
    override val descriptor: SerialDescriptor = InlineDescriptors.create("kotlin.UByte", PrimitiveSerializers.ofByte(Byte))

    override fun deserialize(decoder: Decoder): UByte {
        return decoder.decodeInline(descriptor).decodeByte().toUByte()
    }

    override fun serialize(encoder: Encoder, value: UByte) {
        encoder.encodeInline(descriptor).encodeByte(value.toByte())
    }
}
