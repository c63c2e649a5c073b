/*
 * Reads an error field into an ErrorReason whether the JSON holds an object or a bare value:
 * objects are mapped through the shared Gson, and anything else becomes msg.
 */
package com.evrito.api.xjop.deserializer

import api.response.ErrorReason
import app.json.GsonProvider
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ErrorReasonDeserializer : JsonDeserializer<ErrorReason> {

    val gson = GsonProvider.gson

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): ErrorReason? {

        return if (json.isJsonObject) {
            gson.fromJson(json.asJsonObject, ErrorReason::class.java)
        } else {
            // A primitive such as "timeout" or 404 gives ErrorReason with msg "timeout" or "404".
            val errorContent = json.asString
            return ErrorReason(msg = errorContent)
        }
    }
}
