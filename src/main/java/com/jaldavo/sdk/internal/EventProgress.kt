/*
 * Gson-mapped event progress response that extends StatusResponse with ingredient counts, finished
 * recipes, bonus products and coin totals.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class EventProgress : StatusResponse() {
    /**
     * The lateinit properties throw if read while unset; only endDate is nullable, and the coin
     * counts start at 0.
     */
    @SerializedName("event_name")
    lateinit var eventName: String

    @SerializedName("start_date")
    lateinit var startDate: String

    @SerializedName("ingredients")
    lateinit var ingredients: List<CountedItem>

    @SerializedName("done_recipes")
    lateinit var doneRecipes: List<String>

    @SerializedName("end_date")
    var endDate: String? = null

    @SerializedName("bonus_products")
    lateinit var bonusProducts: List<String>

    @SerializedName("bonus_coins")
    var bonusCoins = 0

    @SerializedName("total_coins")
    var totalCoins = 0
}
