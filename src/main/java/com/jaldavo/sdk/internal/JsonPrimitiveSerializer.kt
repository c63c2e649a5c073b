/*
 * Converts JsonPrimitive values to and from JSON only. Both directions first pass the encoder or
 * decoder through JsonCoders. Encoding picks a serializer by whether the value is JsonNull, and
 * decoding returns the element it reads only when that element is a primitive.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

internal object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor =
        SerialDescriptors.buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", SealedVariant.Variant9)

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        JsonCoders.requireJsonEncoder(encoder)
        // JsonNull goes to JsonNullSerializer, and any other primitive is cast to JsonLiteral for
        // JsonLiteralSerializer, so a primitive that is not a JsonLiteral throws on the cast.
        if (value is JsonNull) encoder.f(JsonNullSerializer, JsonNull) else encoder.f(JsonLiteralSerializer, value as JsonLiteral)
    }

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val element = JsonCoders.asJsonDecoder(decoder).s()
        // An object or array element is rejected with a decoding exception that names its class
        // and carries its text.
        if (element !is JsonPrimitive) throw SerializationExceptions.decodingException(
            -1,
            "Unexpected JSON element, expected JsonPrimitive, had ${element::class}",
            element.toString()
        )
        return element
    }
}
