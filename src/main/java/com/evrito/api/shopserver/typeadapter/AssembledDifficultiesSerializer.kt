/*
 * Serializes an AssembledDifficulties into a Gson JsonObject whose keys are numeric strings, one
 * per difficulty field, with "0" to "9" for the five base levels and their rotation variants and
 * "12" and "13" for the 41x49 pair, and it writes only the fields whose value is not zero.
 */
package com.evrito.api.shopserver.typeadapter

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.jaldavo.sdk.internal.AssembledDifficulties
import java.lang.reflect.Type

class AssembledDifficultiesSerializer : JsonSerializer<AssembledDifficulties> {
    override fun serialize(
        src: AssembledDifficulties,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        addIfNonZero(json,"0",src.beginner)
        addIfNonZero(json,"1",src.beginnerRotation)
        addIfNonZero(json,"2",src.advanced)
        addIfNonZero(json,"3",src.advancedRotation)
        addIfNonZero(json,"4",src.professional)
        addIfNonZero(json,"5",src.professionalRotation)
        addIfNonZero(json,"6",src.master)
        addIfNonZero(json,"7",src.masterRotation)
        addIfNonZero(json,"8",src.grandmaster)
        addIfNonZero(json,"9",src.grandmasterRotation)
        addIfNonZero(json,"12",src.diff41x49)
        addIfNonZero(json,"13",src.diff41x49Rotation)
        return json
    }

    /**
     * A zero value writes no key, so a reader cannot tell a zero from an absent level; for
     * example, beginner = 0 and advanced = 3 gives {"2":3}, and all zeros give {}.
     */
    private fun addIfNonZero(json: JsonObject,key: String, value: Int) {
        if (value != 0)
            json.addProperty(key, value)
    }

}
