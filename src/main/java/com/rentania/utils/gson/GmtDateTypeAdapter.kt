/*
 * Converts java.util.Date values to and from JSON strings with a caller-supplied SimpleDateFormat
 * pattern, always in UTC and US locale. Gson calls serialize and deserialize, and both share one
 * formatter.
 */
package com.rentania.utils.gson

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

class GmtDateTypeAdapter(dateFormatStr: String) : JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * The formatter is built on first use, so an invalid pattern only throws when the first date
     * is converted.
     */
    private val dateFormat: DateFormat by lazy {
        SimpleDateFormat(dateFormatStr, Locale.US).apply {
            val utcTimeZone = TimeZone.getTimeZone("UTC")
            timeZone = utcTimeZone
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date {
        return try {
            // A null parse result and a ParseException both become JsonSyntaxException carrying
            // the raw string.
            dateFormat.parse(json.asString) ?: throw JsonSyntaxException(json.asString)
        } catch (e: ParseException) {
            throw JsonSyntaxException(json.asString, e)
        }
    }

    override fun serialize(src: Date, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(dateFormat.format(src))
    }
}
