/*
 * Builds a VastJson from a Gson JSON tree by reading each snake_case key leniently. For each field
 * it uses the value from a default-constructed VastJson when the key is absent, JSON null or of an
 * unusable type. deserialize creates that defaults instance once and passes each field's default
 * to a typed helper. Every helper starts from getElement, so a missing key and an explicit null
 * behave alike. String helpers accept numbers as text, numeric helpers accept numeric strings, and
 * getList hands each array item to the Gson context.
 */
package io.oblatec.sdk.internal.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class VastJsonAdapter : JsonDeserializer<VastJson> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): VastJson {
        // A null root or a root that is not an object, such as an array or a primitive, yields an
        // all-default VastJson instead of an error.
        if (json == null || !json.isJsonObject) {
            return VastJson()
        }

        val obj = json.asJsonObject
        // This supplies each field's fallback from the data class's own defaults, so a missing
        // "cpm" yields defaults.cpm.
        val defaults = VastJson()

        return VastJson(
            payload = getString(obj, "payload", defaults.payload),
            cpm = getDouble(obj, "cpm", defaults.cpm),
            adm = getString(obj, "adm", defaults.adm),
            mediaFile = getString(obj, "media_file", defaults.mediaFile),
            companionHtmlResource = getString(obj, "companion_html_resource", defaults.companionHtmlResource),
            companionStaticResource = getString(obj, "companion_static_resource", defaults.companionStaticResource),
            impressionTracking = getList(obj, "impression_tracking", TrackingEvent::class.java, context, defaults.impressionTracking),
            clickTracking = getList(obj, "click_tracking", TrackingEvent::class.java, context, defaults.clickTracking),
            trackingEvents = getList(obj, "tracking_events", TrackingEvent::class.java, context, defaults.trackingEvents),
            adVerifications = getList(obj, "ad_verifications", AdVerification::class.java, context, defaults.adVerifications),
            clickThrough = getString(obj, "click_through", defaults.clickThrough),
            rewardGrantedCallbackUrl = getNullableString(obj, "reward_granted_callback_url", defaults.rewardGrantedCallbackUrl),
            rewardRejectedCallbackUrl = getNullableString(obj, "reward_rejected_callback_url", defaults.rewardRejectedCallbackUrl),
            mediaFileSpeed = getFloat(obj, "media_file_speed", defaults.mediaFileSpeed)
        )
    }

    // --- Helpers ---

    private fun getElement(obj: JsonObject, name: String): JsonElement? {
        // Maps an explicit JSON null to Kotlin null so callers treat it exactly like an absent
        // key.
        return obj.get(name)?.takeIf { !it.isJsonNull }
    }

    private fun getString(obj: JsonObject, name: String, defaultValue: String): String {
        val element = getElement(obj, name)
        return when {
            element == null -> defaultValue
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString
            // Numbers are kept as text via Number.toString, while booleans, objects and arrays
            // fall through to the default.
            element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> element.asNumber.toString()
            else -> defaultValue
        }
    }

    /**
     * Uses the same coercion as getString, but the fallback itself may be null.
     */
    private fun getNullableString(obj: JsonObject, name: String, defaultValue: String?): String? {
        // Se o JSON tiver o campo, usamos ele, senão o default (que pode ser null).
        val element = getElement(obj, name) ?: return defaultValue
        return when {
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString
            element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> element.asNumber.toString()
            else -> defaultValue
        }
    }

    private fun getDouble(obj: JsonObject, name: String, defaultValue: Double): Double {
        val element = getElement(obj, name) ?: return defaultValue
        return when {
            element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> element.asDouble
            // A numeric string such as "2.5" parses to 2.5, while an unparseable one such as "abc"
            // gives the default instead of throwing.
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString.toDoubleOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    private fun getFloat(obj: JsonObject, name: String, defaultValue: Float): Float {
        val element = getElement(obj, name) ?: return defaultValue
        return when {
            element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> element.asFloat
            element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString.toFloatOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    private fun <T> getList(
        obj: JsonObject,
        name: String,
        elementType: Class<T>,
        context: JsonDeserializationContext,
        defaultValue: List<T>
    ): List<T> {
        val element = getElement(obj, name)

        // A present value that is not an array, for example an object, returns the default list
        // unchanged.
        if (element == null || !element.isJsonArray) {
            return defaultValue
        }

        val jsonArray = element.asJsonArray
        // Once an array is present, a fresh list is always returned, so an empty JSON array gives
        // an empty list rather than the default.
        val list = ArrayList<T>()

        for (item in jsonArray) {
            // Itens que falham na deserialização são ignorados
            try {
                // Goes through the context so any adapters registered for the element type apply.
                // A null result is also dropped, so [valid, null-result, valid] yields two
                // entries.
                val deserializedItem: T? = context.deserialize(item, elementType)
                if (deserializedItem != null) {
                    list.add(deserializedItem)
                }
            } catch (e: Exception) {
                // Ignora erro de parse de um item específico
            }
        }

        return list
    }
}
