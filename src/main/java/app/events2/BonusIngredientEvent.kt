/*
 * Describes an event record that carries the BasicEvent fields plus a bonus_ingredients list, with
 * each property mapped from its snake_case JSON key through Gson annotations.
 */
package app.events2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName
import app.events2.common.Ingredient

/**
 * Only endDate is nullable; bonusIngredients has no default.
 */
class BonusIngredientEvent(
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
    @SerializedName("bonus_ingredients")
    val bonusIngredients: List<Ingredient>
) : BaseResponse()
