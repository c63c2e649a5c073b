/*
 * Reads a promo reward from a JSON element holding an object encoded as a string. It fills a new
 * PromoActionReward with a pack code and a coin count when those keys are present.
 */
package com.evrito.api.xcfserver.deserializer

import app.json.GsonProvider
import app.promo.PromoActionReward
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

internal class PromoCongratulationDeserializer : JsonDeserializer<PromoActionReward> {

    /**
     * As with the condition deserializers, the element must be a string holding a JSON object. A
     * null element returns an empty PromoActionReward.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PromoActionReward {
        val packReward = PromoActionReward()
        if(json!=null) {
            val gson = GsonProvider.gson
            val result = gson.fromJson(json.asString, JsonObject::class.java)
            if (result.has("pack_reward")) {
                // The pack_reward string is stored as packageCode; e.g.
                // {"pack_reward":"p1","coins":50} yields packageCode "p1" and coins 50.
                val jsonPackReward = result.get("pack_reward").asString
                packReward.packageCode = jsonPackReward
            }
            if (result.has("coins")) {
                val jsonCoins = result.get("coins").asInt
                packReward.coins = jsonCoins
            }
        }
        return packReward
    }

    companion object
}
