/*
 * Gson-mapped response describing an event: its name, start date, ingredients, names of completed
 * recipes and an optional end date, all dates kept as unparsed strings.
 */
package app.events2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName
import app.events2.common.Ingredient

class EventInfo(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("ingredients")
    val ingredients: List<Ingredient>,
    @SerializedName("done_recipes")
    val doneRecipes: List<String>,
    @SerializedName("end_date")
    val endDate: String? = null) : BaseResponse()
