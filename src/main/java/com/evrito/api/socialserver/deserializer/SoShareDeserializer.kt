package com.evrito.api.socialserver.deserializer

import app.json.GsonProvider
import app.social.SoShareDto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads a puzzle's share settings. Like the xsf condition fields, the settings may come as an
 * object or as a string holding one; the flags may come as booleans, numbers or strings.
 */
class SoShareDeserializer : JsonDeserializer<SoShareDto> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SoShareDto? {
        if (json == null || json.isJsonNull) return null
        val obj = if (json.isJsonObject) {
            json.asJsonObject
        } else {
            GsonProvider.gson.fromJson(json.asString, JsonObject::class.java) ?: return null
        }
        return SoShareDto(
            shareWorld = obj.flag("share_world"),
            shareAll = obj.flag("share_all"),
            network = obj.get("network")?.takeUnless { it.isJsonNull }?.asString,
            users = obj.get("users")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
        )
    }

    private fun JsonObject.flag(key: String): Boolean? {
        val value = get(key)?.takeIf { it.isJsonPrimitive } ?: return null
        val primitive = value.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isNumber -> primitive.asInt != 0
            else -> primitive.asString.let { it == "1" || it.equals("true", ignoreCase = true) }
        }
    }
}
