/*
 * Builds a PromoCompleteCondition from a JSON element whose value is a string holding a JSON
 * object. It parses that string with the shared Gson and copies up to three optional keys onto a
 * fresh instance. Keys absent from the object leave the instance's defaults in place.
 */
package com.evrito.api.xcfserver.deserializer

import app.json.GsonProvider
import app.promo.PromoCompleteCondition
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

internal class PromoCompleteConditionDeserializer : JsonDeserializer<PromoCompleteCondition> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PromoCompleteCondition {
        // The instance is created before the null check, so a null element yields a default-valued
        // condition rather than null.
        val promoCompleteCondition = PromoCompleteCondition()
        if (json != null) {
            val gson = GsonProvider.gson
            // The condition arrives as a JSON document encoded in a string value
            val result = gson.fromJson(json.asString, JsonObject::class.java)
            if (result.has("winForReward")) {
                // The value must be readable as an int, or asInt throws; e.g. {"winForReward": 3}
                // sets winForReward to 3.
                val winForReward = result.get("winForReward").asInt
                promoCompleteCondition.winForReward = winForReward
            }
            if (result.has("make_purchase")) {
                val makePurchase = result.get("make_purchase").asBoolean
                promoCompleteCondition.makePurchase = makePurchase
            }
            if (result.has("make_subscription")) {
                val makeSubscription = result.get("make_subscription").asBoolean
                promoCompleteCondition.makeSubscription = makeSubscription
            }
        }
        return promoCompleteCondition
    }

    companion object
}
