/*
 * Gson-mapped response for a cooking event: its name, start and end date strings, counted
 * ingredients, bonus ingredients and done recipe strings, on top of the inherited status fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class CookingEvent : StatusResponse() {
    @SerializedName("event_name")
    lateinit var eventName: String
        private set

    @SerializedName("start_date")
    lateinit var startDate: String
        private set

    /**
     * The only nullable field; a lateinit field whose key was missing from the JSON throws
     * UninitializedPropertyAccessException when read.
     */
    @SerializedName("end_date")
    var endDate: String? = null
        private set

    @SerializedName("ingredients")
    lateinit var ingredients: List<CountedItem>
        private set

    @SerializedName("bonus_ingredients")
    lateinit var bonusIngredients: List<CountedItem>
        private set

    @SerializedName("done_recipes")
    lateinit var doneRecipes: List<String>
        private set
}
