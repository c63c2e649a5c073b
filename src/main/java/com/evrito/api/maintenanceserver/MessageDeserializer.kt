/*
 * Expects "title" and "text" to each be an object keyed by language code, and decodes both with
 * the same lookup.
 */
package com.evrito.api.maintenanceserver

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Десериализует сообщение, выбирая текст по локали пользователя;
 * если текста на этой локали нет – берётся английский.
 */
class MessageDeserializer(
        val userLocale: String) : JsonDeserializer<Message> {

    @Suppress("SameParameterValue")
    private fun localizedText(context: JsonDeserializationContext,
                              userLocale: String,
                              jObject: JsonObject,
                              key: String): String {
        val langs = jObject.getAsJsonObject(key)
        // Gson returns null for a missing element, so the "en" entry is used only when the user's
        // locale is absent. For example, {"ru":"Работы","en":"Works"} gives "Works" for locale
        // "fr". If both entries are missing, !! throws.
        return (context.deserialize<String>(langs.get(userLocale), String::class.java)
                ?: context.deserialize<String>(langs.get("en"), String::class.java))!!
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Message {

        // A message that is not a JSON object throws here before any text is read.
        val jObject = json.asJsonObject

        val title = localizedText(context, userLocale, jObject, "title")
        val text = localizedText(context, userLocale, jObject, "text")

        return Message(title, text)
    }
}
