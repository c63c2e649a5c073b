/*
 * Gson-mapped pair of an ingredient id and its count, read from JSON.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

data class IngredientCountConfig(
    @SerializedName("id")
    val id: String,
    @SerializedName("count")
    val count: Int
)
