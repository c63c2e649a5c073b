package com.evrito.api.xcfserver.deserializer

import com.jaldavo.sdk.internal.GsonFactory
import com.jaldavo.sdk.internal.PromoReward
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

internal class PromoCongratulationDeserializer : JsonDeserializer<PromoReward> {

    /**
     * As with the condition deserializers, the element must be a string holding a JSON object. A
     * null element returns an empty PromoReward.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PromoReward {
        val packReward = PromoReward()
        if(json!=null) {
            val gson = GsonFactory.createGson()
            val result = gson.fromJson(json.asString, JsonObject::class.java)
            if (result.has("pack_reward")) {
                val jsonPackReward = result.get("pack_reward").asString
                packReward.packReward = jsonPackReward
            }
            if (result.has("coins")) {
                // A non-numeric coins value makes asInt throw. pack_reward stays a string.
                val jsonCoins = result.get("coins").asInt
                packReward.coins = jsonCoins
            }
        }
        return packReward
    }

    companion object
}
