/*
 * Server response holding one event's state, filled by Gson from the snake_case JSON names. The
 * private setters leave reflection as the only way to write the fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера с состоянием ивента.
 */
class CookingEvent2 : StatusResponse() {
    /**
     * The lateinit fields throw on read if the JSON lacked them. endDate can be null, and the coin
     * counts stay 0.
     */
    @SerializedName("event_name")
    lateinit var eventName: String
        private set

    @SerializedName("start_date")
    lateinit var startDate: String
        private set

    @SerializedName("end_date")
    var endDate: String? = null
        private set

    @SerializedName("bonus_coins")
    var bonusCoins: Int = 0
        private set

    @SerializedName("total_coins")
    var totalCoins: Int = 0
        private set

    @SerializedName("ingredients")
    lateinit var ingredients: List<CountedItem>
        private set

    @SerializedName("done_recipes")
    lateinit var doneRecipes: List<String>
        private set

}
