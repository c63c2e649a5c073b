/*
 * Converts Date to and from "yyyy-MM-dd HH:mm:ss" strings read and written in UTC, so "2015-02-18
 * 05:57:43" always means 05:57:43 UTC. SimpleDateFormat keeps mutable state between calls, so both
 * methods lock the adapter and the shared format.
 */
package com.evrito.api.maintenanceserver

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Пример:
 *   "current_time": "2015-02-18 05:57:43",
 */
class GmtDateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    init {
        // Without this the format would use the device's default zone and shift every parsed
        // instant by its offset.
        format.timeZone = TimeZone.getTimeZone("UTC")
    }

    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        return try {
            synchronized(format) { format.parse(jsonElement.asString) }
        } catch (exp: ParseException) {
            // The raw string goes into the message so the bad value shows up in Gson's error.
            throw JsonSyntaxException(jsonElement.asString, exp)
        }
    }

    @Synchronized
    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        synchronized(format) {
            val dateFormatAsString = format.format(date)
            return JsonPrimitive(dateFormatAsString)
        }
    }
}
