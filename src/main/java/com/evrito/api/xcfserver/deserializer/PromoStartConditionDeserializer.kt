/*
 * Builds a PromoStartCondition from a string-encoded JSON object, mapping the EN_popup key onto
 * tarUrl and bundle_id onto bundleId. Each key is optional and read as a string.
 */
package com.evrito.api.xcfserver.deserializer

import app.json.GsonProvider
import app.promo.PromoStartCondition
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

internal class PromoStartConditionDeserializer : JsonDeserializer<PromoStartCondition> {

    /**
     * The element must be a JSON string containing an object. A null element returns
     * PromoStartCondition untouched, and missing keys keep its defaults.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PromoStartCondition {
        val startCondition = PromoStartCondition()
        if(json!=null) {
            val gson = GsonProvider.gson
            val result = gson.fromJson(json.asString, JsonObject::class.java)
            // The key name differs from the field name, so this line is where the mapping is
            // defined; a missing key leaves tarUrl at its default.
            if (result.has("EN_popup")) {
                val packStartCondition = result.get("EN_popup").asString
                startCondition.tarUrl = packStartCondition
            }
            if (result.has("bundle_id")) {
                val packBundleId = result.get("bundle_id").asString
                startCondition.bundleId = packBundleId
            }
        }
        return startCondition
    }

    companion object
}
