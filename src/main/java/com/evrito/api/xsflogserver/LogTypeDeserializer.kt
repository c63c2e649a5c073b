package com.evrito.api.xsflogserver

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import crashreport.LogType
import java.lang.reflect.Type

/**
 * Reads and writes a LogType as its code string, e.g. "Exception".
 */
internal class LogTypeDeserializer : JsonDeserializer<LogType>, JsonSerializer<LogType> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): LogType? {
        val code = json.asString
        return LogType.values().find { it.code == code }
    }

    override fun serialize(src: LogType, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.code)
}
