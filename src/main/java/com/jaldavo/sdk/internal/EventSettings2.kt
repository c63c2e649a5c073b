/*
 * Holds one event's settings as parsed from JSON by Gson, with each field bound to the key in its
 * SerializedName. Gson fills the fields by reflection rather than through this constructor. A key
 * absent from the JSON therefore leaves its non-null Kotlin property null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.recipe.RecipeConfig
import app.recipe.EventConfig
import app.recipe.IngredientConfig

/**
 * Values are stored as parsed, with no checks: counts and day periods are not validated for sign
 * or range, and the four probability arrays may have any length. ingredientsByDifficulty is the
 * only var, so it can be replaced after parsing; the Map fields take JSON objects keyed by string.
 */
class EventSettings2(

    @SerializedName("currentEvent")
    val currentEvent: String,

    @SerializedName("skinCounter")
    val skinCounter: Int,

    @SerializedName("durationDays")
    val durationDays: Int,

    @SerializedName("periodDaysSameEvent")
    val periodDaysSameEvent: Int,

    @SerializedName("periodDaysDifferentEvent")
    val periodDaysDifferentEvent: Int,

    @SerializedName("waitingTime")
    val waitingTime: Int,

    @SerializedName("minimumPuzzles")
    private val minimumPuzzles: Int,

    @SerializedName("afterAmountSessions")
    private val afterAmountSessions: Int,

    @SerializedName("afterLevel")
    private val afterLevel: Int,

    @SerializedName("prizesForDoneRecipe")
    private val prizesForDoneRecipe: Int,

    @SerializedName("prizesForDoneRecipe2")
    val prizesForDoneRecipe2: List<PrizeForDoneRecipe>,

    @SerializedName("sellIngredientPriceDuringEvent")
    val sellIngredientPriceDuringEvent: Int,

    @SerializedName("sellIngredientPriceAfterEvent")
    val sellIngredientPriceAfterEvent: Int,

    @SerializedName("ingredientsByDifficulty")
    var ingredientsByDifficulty: Map<String, RotationConfig>,

    // --- Probabilities: 4 named distributions ---

    @SerializedName("ingredientsProbability1")
    private val ingredientsProbability1: FloatArray,

    @SerializedName("ingredientsProbability2")
    private val ingredientsProbability2: FloatArray,

    @SerializedName("ingredientsProbability3")
    private val ingredientsProbability3: FloatArray,

    @SerializedName("ingredientsProbability4")
    private val ingredientsProbability4: FloatArray,

    @SerializedName("events")
    val events: Map<String, EventConfig>,

    @SerializedName("prizeProductsPools")
    private val prizeProductsPools: Map<String, List<String>>,

    @SerializedName("ingredients")
    val ingredients: Map<String, IngredientConfig>,

    @SerializedName("recipes")
    val recipes: Map<String, RecipeConfig>
)
