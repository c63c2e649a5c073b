/*
 * Turns an error field into an ErrorResponse, or into null when there is no error. The field may
 * arrive either as a full object or as a bare numeric code.
 */
package com.evrito.api.shopserver.typeadapter

import app.api.dto.ErrorResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ErrorTypeAdapter : JsonDeserializer<ErrorResponse?> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ErrorResponse? {
        return when {
            json.isJsonObject -> {
                val jsonObject = json.asJsonObject
                ErrorResponse(
                    jsonObject["errorCode"].asInt,
                    jsonObject["description"]?.asString,
                    jsonObject["authFailed"]?.asBoolean
                )
            }
            // A bare number is a code alone: 0 means no error and yields null, while 401 becomes
            // ErrorResponse(401, "", false).
            json.isJsonPrimitive && json.asJsonPrimitive.isNumber -> {
                val errorCode = json.asJsonPrimitive.asInt
                if (errorCode == 0) return null
                ErrorResponse(errorCode, "", false)
            }
            else -> null
        }
    }
}
