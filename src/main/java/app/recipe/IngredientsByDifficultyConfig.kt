/*
 * Gson maps the JSON keys rotationOff and rotationOn onto two integer fields.
 */
package app.recipe

import com.google.gson.annotations.SerializedName

data class IngredientsByDifficultyConfig(
    @SerializedName("rotationOff")
    val rotationOff: Int,
    @SerializedName("rotationOn")
    val rotationOn: Int
)
