/*
 * Gson-mapped pair of ints read from the JSON keys rotationOff and rotationOn; its toString prints
 * the label IngredientsByDifficultyConfig.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class RotationConfig(
    @SerializedName("rotationOff")
    val rotationOff: Int,

    @SerializedName("rotationOn")
    val rotationOn: Int
) {
    override fun toString(): String =
        "IngredientsByDifficultyConfig(rotationOff=$rotationOff, rotationOn=$rotationOn)"
}
