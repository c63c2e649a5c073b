/*
 * Gson maps each JSON key onto a recipe's name, its ingredient count entries, and the iconBlocked,
 * iconUnblocked, iconResultNotReady and iconResultReady strings.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

data class RecipeConfig (
    @SerializedName("name")
    val name: String,
    @SerializedName("ingredients")
    val ingredients: List<IngredientCountConfig>,
    @SerializedName("iconBlocked")
    val iconBlocked: String,
    @SerializedName("iconUnblocked")
    val iconUnblocked: String,
    @SerializedName("iconResultNotReady")
    val iconResultNotReady: String,
    @SerializedName("iconResultReady")
    val iconResultReady: String
)
