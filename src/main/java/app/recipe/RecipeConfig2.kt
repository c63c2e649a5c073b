/*
 * Holds the whole recipe-event configuration as one object whose Gson keys equal the property
 * names, so JSON read or written through Gson uses the same field names. RecipeConfigMapper builds
 * it from a GameConfig, wrapping nested server data in the app.recipe config types.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so equality is by reference and the FloatArray fields are not
 * compared by content; only ingredientsByDifficulty is var and can be replaced after construction.
 */
class RecipeConfig2(
    @SerializedName("currentEvent") val currentEvent: String,
    @SerializedName("skinCounter") val skinCounter: Int,
    @SerializedName("durationDays") val durationDays: Int,
    @SerializedName("periodDaysSameEvent") val periodDaysSameEvent: Int,
    @SerializedName("periodDaysDifferentEvent") val periodDaysDifferentEvent: Int,
    @SerializedName("waitingTime") val waitingTime: Int,
    @SerializedName("minimumPuzzles") @Deprecated("Use firstEvent start condition") val  minimumPuzzles: Int,
    @SerializedName("afterAmountSessions") @Deprecated("Use firstEvent start condition") val afterAmountSessions: Int,
    @SerializedName("afterLevel") @Deprecated("Use firstEvent start condition") val afterLevel: Int,
    @SerializedName("prizesForDoneRecipe") val prizesForDoneRecipe: Int,
    @SerializedName("prizesForDoneRecipe2") val prizesForDoneRecipe2: List<PrizeForDoneRecipe>,
    @SerializedName("sellIngredientPriceDuringEvent") val sellIngredientPriceDuringEvent: Int,
    @SerializedName("sellIngredientPriceAfterEvent") val sellIngredientPriceAfterEvent: Int,
    @SerializedName("ingredientsByDifficulty") var ingredientsByDifficulty: Map<String, IngredientsByDifficultyConfig>,
    @SerializedName("ingredientsProbability1") val ingredientsProbability1: FloatArray,
    @SerializedName("ingredientsProbability2") val ingredientsProbability2: FloatArray,
    @SerializedName("ingredientsProbability3") val ingredientsProbability3: FloatArray,
    @SerializedName("ingredientsProbability4") val ingredientsProbability4: FloatArray,
    @SerializedName("events") val events: Map<String, EventConfig>,
    @SerializedName("prizeProductsPools") val prizeProductsPools: Map<String, List<String>>,
    @SerializedName("ingredients") val ingredients: Map<String, IngredientConfig>,
    @SerializedName("recipes") val recipes: Map<String, RecipeConfig>,
)
