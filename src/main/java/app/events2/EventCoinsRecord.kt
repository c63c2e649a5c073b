/*
 * Maps an event record that adds reward totals to the common event fields: bonus product
 * identifiers as strings, plus bonus and total coin counts as integers.
 */
package app.events2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName
import app.events2.common.Ingredient

/**
 * endDate is the only nullable property; every coin field is a non-null Int.
 */
class EventCoinsRecord(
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
    @SerializedName("bonus_products")
    val bonusProducts: List<String>,
    @SerializedName("bonus_coins")
    val bonusCoins: Int,
    @SerializedName("total_coins")
    val totalCoins: Int,
) : BaseResponse()
