package com.evrito.api.shopserver.typeadapter

import app.dto.FeaturedTarget
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Maps a featured item's target id to FeaturedTarget; an unknown or non-string id is UNKNOWN.
 */
class FeaturedTargetAdapter : JsonDeserializer<FeaturedTarget> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeaturedTarget =
        FeaturedTarget.findValue(if (json.isJsonPrimitive) json.asString else null)
}
