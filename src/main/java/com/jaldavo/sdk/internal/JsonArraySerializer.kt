/*
 * Serializes kotlinx JsonArray values by handing them to a list serializer of JsonElement. Before
 * doing so, it checks the encoder or decoder with verifyJsonArrayEncoder or
 * verifyJsonArrayDecoder.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElementSerializer

internal object JsonArraySerializer : KSerializer<JsonArray> {

    /**
     * Reuses the list serializer's descriptor but overrides serialName, so the descriptor
     * identifies itself as JsonArray rather than a plain list.
     */
    private object JsonArrayDescriptor : SerialDescriptor by ListSerializer(JsonElementSerializer).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonArray"
    }

    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        verifyJsonArrayDecoder(decoder)
        // The decoded List<JsonElement> is wrapped in a JsonArray.
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        verifyJsonArrayEncoder(encoder)
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }
}
