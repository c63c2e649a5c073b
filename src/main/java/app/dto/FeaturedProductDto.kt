/*
 * Gson-decoded product reference that pairs an integer id with a string code.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FeaturedProductDto(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String
)
