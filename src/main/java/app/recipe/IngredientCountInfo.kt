/*
 * Gson-mapped id and count pair, the same shape as IngredientCountConfig.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

data class IngredientCountInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("count")
    val count: Int
)
