/*
 * Gson-decoded pair of strings read from the keys color1 and color2.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GradientDto(
    @SerializedName("color1") val color1: String,
    @SerializedName("color2") val color2: String
)
