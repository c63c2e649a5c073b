/*
 * Carries only a featured category's Int id, parsed from JSON by Gson.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FeaturedCategoryDto(
    @SerializedName("id")
    val id: Int,
)
