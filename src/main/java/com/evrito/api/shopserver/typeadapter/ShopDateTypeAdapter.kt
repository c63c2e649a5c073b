/*
 * Parses UTC timestamps of the form yyyy-MM-dd HH:mm:ss into Date, sharing one formatter across
 * calls and serializing access to it through a lock.
 */
package com.evrito.api.shopserver.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ShopDateTypeAdapter : JsonDeserializer<Date?> {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss", Locale.US
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        return if (json.isJsonPrimitive) {
            val dateString = json.asJsonPrimitive.asString
            // Empty strings and non-primitive elements give null; text that does not match the
            // pattern makes parse throw ParseException, which is not caught here.
            if (dateString.isNotEmpty())
                // SimpleDateFormat is not thread-safe
                synchronized(lock) {
                    dateFormat.parse(dateString)
                }
            else null
        } else null
    }

    private val lock: Any = Any()
}
