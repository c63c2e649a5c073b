/*
 * Holds one event record deserialized by Gson, with each property bound to its snake_case JSON
 * key; end_date may be absent.
 */
package app.events2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName
import app.events2.common.Ingredient

class BasicEvent(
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
) : BaseResponse()
