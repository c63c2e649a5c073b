/*
 * Reads one image's stats object, taking "image_id", "difficulty" and "pattern" through the Gson
 * context and passing them to the ImageStats constructor.
 */
package com.rentania.mpuzzle.android.user.stats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StatsImageOperationDeserializer implements  JsonDeserializer<ProductStats.ImageStats> {

    @Override
    public ProductStats.ImageStats deserialize( JsonElement json, Type typeOfT,  JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        final String imageId =  context.deserialize(jsonObject.get("image_id"), String.class);
        // The anonymous TypeToken subclass keeps the generic ArrayList<Integer> type, which a
        // plain class literal would lose to erasure, so the context builds a list of Integer.
        final Type type = new TypeToken<ArrayList<Integer>>(){}.getType();
        final ArrayList<Integer> di = context.deserialize(jsonObject.get("difficulty"), type);
        final String pattern =  context.deserialize(jsonObject.get("pattern"), String.class);

        return new ProductStats.ImageStats(imageId, di, pattern);
    }
}
