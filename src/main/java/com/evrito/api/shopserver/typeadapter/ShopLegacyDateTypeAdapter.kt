package com.evrito.api.shopserver.typeadapter

import app.dto.EpochDate
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the shop's older date fields, sent as unix time in seconds (a number or a numeric string).
 * Anything else, an empty string included, gives null.
 */
class ShopLegacyDateTypeAdapter : JsonDeserializer<EpochDate?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EpochDate? {
        if (!json.isJsonPrimitive) return null
        val seconds = json.asJsonPrimitive.asString.toLongOrNull() ?: return null
        return EpochDate(seconds * 1000)
    }
}
