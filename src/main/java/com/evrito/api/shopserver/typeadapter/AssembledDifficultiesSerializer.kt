package com.evrito.api.shopserver.typeadapter

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import wp.AssembledDifficulties
import java.lang.reflect.Type

class AssembledDifficultiesSerializer : JsonSerializer<AssembledDifficulties> {
    override fun serialize(
        src: AssembledDifficulties,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        addIfNonZero(json,"0",src.part0)
        addIfNonZero(json,"1",src.part1)
        addIfNonZero(json,"2",src.part2)
        addIfNonZero(json,"3",src.part3)
        addIfNonZero(json,"4",src.part4)
        addIfNonZero(json,"5",src.part5)
        addIfNonZero(json,"6",src.part6)
        addIfNonZero(json,"7",src.part7)
        addIfNonZero(json,"8",src.part8)
        addIfNonZero(json,"9",src.part9)
        addIfNonZero(json,"12",src.part12)
        addIfNonZero(json,"13",src.part13)
        return json
    }

    private fun addIfNonZero(json: JsonObject,key: String, value: Int) {
        if (value != 0)
            json.addProperty(key, value)
    }

}
