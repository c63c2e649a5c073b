/*
 * Captures the whole event-game configuration as one Gson-deserialized response, using the JSON
 * names given in each annotation. Scalar settings cover periods in days, waiting time, session and
 * level thresholds, and sell prices. String-keyed maps hold the event, ingredient, recipe,
 * difficulty and prize-pool definitions.
 */
package app.events2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName
import app.events2.config.EventDto
import app.events2.config.IngredientDifficulty
import app.events2.config.IngredientDto
import app.events2.config.Prize
import app.events2.config.RecipeDto

/**
 * Prizes for a finished recipe appear twice: prizesForDoneRecipe is a single Int and
 * prizesForDoneRecipe2 is a Prize list. The four ingredientsProbability arrays are separate
 * FloatArray fields. The ingredient sell price is set separately for during and after the event.
 */
class GameConfig(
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
    val minimumPuzzles: Int,
    @SerializedName("afterAmountSessions")
    val afterAmountSessions: Int,
    @SerializedName("afterLevel")
    val afterLevel: Int,
    @SerializedName("prizesForDoneRecipe")
    val prizesForDoneRecipe: Int,
    @SerializedName("prizesForDoneRecipe2")
    val prizesForDoneRecipe2: List<Prize>,
    @SerializedName("sellIngredientPriceDuringEvent")
    val sellIngredientPriceDuringEvent: Int,
    @SerializedName("sellIngredientPriceAfterEvent")
    val sellIngredientPriceAfterEvent: Int,
    @SerializedName("ingredientsByDifficulty")
    val ingredientsByDifficulty: Map<String, IngredientDifficulty>,
    @SerializedName("ingredientsProbability1")
    val ingredientsProbability1: FloatArray,
    @SerializedName("ingredientsProbability2")
    val ingredientsProbability2: FloatArray,
    @SerializedName("ingredientsProbability3")
    val ingredientsProbability3: FloatArray,
    @SerializedName("ingredientsProbability4")
    val ingredientsProbability4: FloatArray,
    @SerializedName("events")
    val events: Map<String, EventDto>,
    @SerializedName("prizeProductsPools")
    val prizeProductsPools: Map<String, List<String>>,
    @SerializedName("ingredients")
    val ingredients: Map<String, IngredientDto>,
    @SerializedName("recipes")
    val recipes: Map<String, RecipeDto>,
) : BaseResponse()
