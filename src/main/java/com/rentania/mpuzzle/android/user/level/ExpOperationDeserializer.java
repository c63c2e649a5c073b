/*
 * Builds an ExpOperation from a JSON object with "difficulty", "count" and an optional "ratio",
 * reading each value through the Gson context.
 */
package com.rentania.mpuzzle.android.user.level;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ExpOperationDeserializer implements JsonDeserializer<ExpOperation> {
    @Override
    public ExpOperation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        int difficulty = context.deserialize(jsonObject.get("difficulty"), Integer.class);
        int count = context.deserialize(jsonObject.get("count"), Integer.class);
        // An absent "ratio" key gives 1; difficulty and count have no fallback.
        float ratio = jsonObject.has("ratio") ? context.deserialize(jsonObject.get("ratio"), Float.class) : 1f;

        return new ExpOperation(difficulty, count, ratio);
    }
}
