/*
 * Gson-mapped response holding the same event fields as EventInfo, plus bonus coins and a coin
 * total.
 */
package app.events2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName
import app.events2.common.Ingredient

/**
 * Because the defaulted endDate sits before bonusCoins and totalCoins, code that builds this
 * directly and omits endDate must pass both coin values by name.
 */
class EventSummary(
        @SerializedName("event_name")
        val eventName: String,
        @SerializedName("start_date")
        val startDate: String,
        @SerializedName("ingredients")
        val ingredients: List<Ingredient>,
        @SerializedName("done_recipes")
        val doneRecipes: List<String>,
        @SerializedName("end_date")
        val endDate: String? = null,
        @SerializedName("bonus_coins")
        val bonusCoins: Int,
        @SerializedName("total_coins")
        val totalCoins: Int): BaseResponse()
