/*
 * Holds event configuration read from JSON by Gson, with each field bound to the key named in its
 * SerializedName annotation and typed as the JSON is expected to be shaped. The Int fields have
 * initializers and the collection, array and string fields are lateinit, so a key missing from the
 * JSON behaves differently depending on which kind of field it maps to.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class BeldaVexConfig : BaseResponse() {

    /**
     * Reading this lateinit field before Gson has set it, for example when "currentEvent" is
     * absent from the JSON, throws UninitializedPropertyAccessException; every lateinit field
     * below behaves the same way.
     */
    @SerializedName("currentEvent")
    lateinit var currentEvent: String

    /**
     * If Gson builds the object through its no-argument constructor, an Int field whose key is
     * missing keeps its initializer value of 0.
     */
    @SerializedName("skinCounter")
    var skinCounter: Int = 0

    @SerializedName("durationDays")
    var durationDays: Int = 0

    @SerializedName("periodDaysSameEvent")
    var periodDaysSameEvent: Int = 0

    @SerializedName("periodDaysDifferentEvent")
    var periodDaysDifferentEvent: Int = 0

    @SerializedName("waitingTime")
    var waitingTime: Int = 0

    @SerializedName("minimumPuzzles")
    var minimumPuzzles: Int = 0

    @SerializedName("afterAmountSessions")
    var afterAmountSessions: Int = 0

    @SerializedName("afterLevel")
    var afterLevel: Int = 0

    @SerializedName("prizesForDoneRecipe")
    var prizesForDoneRecipe: Int = 0

    /**
     * A list of PrizeItem, stored separately from the Int count in prizesForDoneRecipe above.
     */
    @SerializedName("prizesForDoneRecipe2")
    lateinit var prizesForDoneRecipe2: List<PrizeItem>

    @SerializedName("sellIngredientPriceDuringEvent")
    var sellIngredientPriceDuringEvent: Int = 0

    @SerializedName("sellIngredientPriceAfterEvent")
    var sellIngredientPriceAfterEvent: Int = 0

    @SerializedName("ingredientsByDifficulty")
    lateinit var ingredientsByDifficulty: Map<String, IngredientDifficulty>

    /**
     * The four probability fields, numbered 1 to 4, are each read from a JSON number array into a
     * FloatArray.
     */
    @SerializedName("ingredientsProbability1")
    lateinit var ingredientsProbability1: FloatArray

    @SerializedName("ingredientsProbability2")
    lateinit var ingredientsProbability2: FloatArray

    @SerializedName("ingredientsProbability3")
    lateinit var ingredientsProbability3: FloatArray

    @SerializedName("ingredientsProbability4")
    lateinit var ingredientsProbability4: FloatArray

    @SerializedName("events")
    lateinit var events: Map<String, SeasonEvent>

    /**
     * Each string key maps to a list of string entries.
     */
    @SerializedName("prizeProductsPools")
    lateinit var prizeProductsPools: Map<String, List<String>>

    @SerializedName("ingredients")
    lateinit var ingredients: Map<String, NamedIcon>

    @SerializedName("recipes")
    lateinit var recipes: Map<String, Recipe>
}
