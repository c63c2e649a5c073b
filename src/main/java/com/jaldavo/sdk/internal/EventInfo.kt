/*
 * Gson-mapped event status with a name, start date, optional end date, counted ingredients and
 * completed recipe names; each property can be set only inside the class.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class EventInfo : StatusResponse() {
    @SerializedName("event_name")
    lateinit var eventName: String
        private set

    @SerializedName("start_date")
    lateinit var startDate: String
        private set

    /**
     * Only endDate may be absent safely; reading a lateinit field that the JSON omitted throws.
     */
    @SerializedName("end_date")
    var endDate: String? = null
        private set

    @SerializedName("ingredients")
    lateinit var ingredients: List<CountedItem>
        private set

    @SerializedName("done_recipes")
    lateinit var doneRecipes: List<String>
        private set
}
