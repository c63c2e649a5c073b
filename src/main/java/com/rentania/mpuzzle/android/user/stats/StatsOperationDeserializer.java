/*
 * Reads a product stats object, taking "product_id" as a string and "images" as a list of
 * ImageStats, then builds a ProductStats from them.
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

public class StatsOperationDeserializer implements JsonDeserializer<ProductStats> {
    @Override
    public ProductStats deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        final String productId =  context.deserialize(jsonObject.get("product_id"), String.class);
        final Type type = new TypeToken<ArrayList<ProductStats.ImageStats>>(){}.getType();
        // Each element is read through the context, so any adapter registered for ImageStats
        // handles it. A missing "images" key gives null, which the ProductStats constructor turns
        // into an empty list.
        final ArrayList<ProductStats.ImageStats> imageStatsList  = context.deserialize(jsonObject.get("images"), type);

        return new ProductStats(productId, imageStatsList);
    }
}
