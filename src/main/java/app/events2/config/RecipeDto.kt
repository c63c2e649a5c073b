package app.events2.config

import app.events2.common.Ingredient
import com.google.gson.annotations.SerializedName

data class RecipeDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("ingredients")
    val ingredients: List<Ingredient>,
    @SerializedName("iconBlocked")
    val iconBlocked: String,
    @SerializedName("iconUnblocked")
    val iconUnblocked: String,
    @SerializedName("iconResultNotReady")
    val iconResultNotReady: String,
    @SerializedName("iconResultReady")
    val iconResultReady: String
)
