/*
 * Mirrors the BonusIngredientEvent JSON shape field for field, including the required
 * bonus_ingredients list, and is deserialized by Gson as a BaseResponse subtype.
 */
package app.events2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName
import app.events2.common.Ingredient

/**
 * Only endDate is optional, defaulting to null.
 */
class BonusIngredientEventCopy(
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
