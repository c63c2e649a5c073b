/*
 * Serializes JsonLiteral values. Decoding reads any JSON element and rejects anything that isn't a
 * literal. Encoding tries each representation in a fixed order: quoted string, inline-coerced
 * value, Long, ULong, Double, strict Boolean, and finally plain string, so the first form that
 * parses wins.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor = SerialDescriptors.primitiveSerialDescriptor(
        serialName = "kotlinx.serialization.json.JsonLiteral",
        kind = SealedVariant.Text
    )

    override fun deserialize(decoder: Decoder): JsonLiteral {
        // Works only with a JSON decoder.
        val element = JsonSerializerUtils.asJsonDecoder(decoder).decodeJsonElement()
        // The error uses offset -1 and includes the offending element's text.
        if (element !is JsonLiteral) throw SerializationExceptions.decodingException(
            -1,
            "Unexpected JSON element, expected JsonLiteral, had ${element::class}",
            element.toString()
        )
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        // Works only with a JSON encoder.
        JsonSerializerUtils.verifyJsonEncoder(encoder)

        if (value.isString) {
            encoder.encodeString(value.content)
            return
        }

        // When a coercion descriptor exists, the raw content is written as a string through that
        // inline encoder.
        if (value.coerceToInlineType() != null) {
            val coerced = value.coerceToInlineType()
            encoder.encodeInline(coerced!!).encodeString(value.content)
            return
        }

        // Order matters. "42" becomes a Long. "18446744073709551615" fails Long, passes ULong, and
        // is written as its signed bits under the ULong descriptor. "1.5" becomes a Double, and
        // "true" a Boolean.
        val long = value.content.toLongOrNull()
        if (long != null) {
            encoder.encodeLong(long)
            return
        }

        val ulong = value.content.toULongOrNull()
        if (ulong != null) {
            encoder.encodeInline(ULong.serializer().descriptor).encodeLong(ulong.toLong())
            return
        }

        val double = value.content.toDoubleOrNull()
        if (double != null) {
            encoder.encodeDouble(double)
            return
        }

        val boolean = value.content.toBooleanStrictOrNull()
        if (boolean != null) {
            encoder.encodeBoolean(boolean)
            return
        }

        // Any other non-string content falls back to being written as a string.
        encoder.encodeString(value.content)
    }

}
