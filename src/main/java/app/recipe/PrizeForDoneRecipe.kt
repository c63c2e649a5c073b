/*
 * Gson-mapped, serializable prize that holds integer product and coin counts for a finished
 * recipe.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PrizeForDoneRecipe (
    @SerializedName("products")
    val products: Int,
    @SerializedName("coins")
    val coins: Int
): Serializable
