/*
 * Serializes JsonObject values as a map from string keys to elements handled by
 * JsonValueSerializer. Both directions first pass the decoder or encoder to JsonFormatChecks and
 * then delegate to a map serializer built on each call. The descriptor reuses that map
 * serializer's descriptor but reports the JsonObject serial name.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * Serializer for [JsonObject]s, written as a map from string keys to JSON elements.
 */
object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        JsonFormatChecks.checkDecoder(decoder)
        return JsonObject(mapSerializer(String.serializer(), JsonValueSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        JsonFormatChecks.checkEncoder(encoder)
        mapSerializer(String.serializer(), JsonValueSerializer).serialize(encoder, value)
    }

    private object JsonObjectDescriptor : SerialDescriptor by mapSerializer(
        String.serializer(),
        JsonValueSerializer
    ).descriptor {
        /**
         * Only serialName is overridden, so the descriptor reports its own name while every other
         * property comes from the map descriptor.
         */
        @ExperimentalSerializationApi
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }
}
