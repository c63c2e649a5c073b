/*
 * Works as a Gson serializer only: each RewardType is written as its code, and this adapter offers
 * no way to read one back.
 */
package com.evrito.api.shopserver.typeadapter

import app.sync.RewardType
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Сериализует [RewardType] в примитив с его кодом.
 */
class CoinsSyncTypeAdapter : JsonSerializer<RewardType> {

    override fun serialize(src: RewardType, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.code)
    }
}
