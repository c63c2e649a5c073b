/*
 * Holds an event name, a client version, skin resources, and keyed maps of recipe and ingredient
 * resources; the Gson SerializedName keys set the JSON field names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import com.rentania.mpuzzle.android.recipeevent.RecipeResources

class ResourcesPayload(
    @SerializedName("eventName") val eventName: String,
    @SerializedName("clientVersion") val clientVersion: Int,
    @SerializedName("skinResources") val skin: SkinResources,
    @SerializedName("recipesResources") val recipes: Map<String, RecipeResources>,
    @SerializedName("ingredientsResources") val ingredients: Map<String, IngredientResources>,
)
