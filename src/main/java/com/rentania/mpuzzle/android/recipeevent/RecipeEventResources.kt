/*
 * Records which event and client version the downloaded skin, recipe and ingredient assets belong
 * to. SerializedName pins the JSON keys RecipeEventPrefs stores this under, so renaming a property
 * keeps old stored data readable.
 */
package com.rentania.mpuzzle.android.recipeevent

import com.google.gson.annotations.SerializedName

class RecipeEventResources(
		@field:SerializedName("eventName") val eventName: String,
		@field:SerializedName("clientVersion") val clientVersion: Int,
		@field:SerializedName("skinResources") val skin: SkinResources,
		@field:SerializedName("recipesResources") val recipes: Map<String, RecipeResources>,
		@field:SerializedName("ingredientsResources") val ingredients: Map<String, IngredientResources>
)
