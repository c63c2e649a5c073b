/*
 * Holds one featured entry that Gson decodes from the JSON keys in each annotation; the category
 * and product references are nullable, and every other field, including the target, is declared
 * non-null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FeaturedDto(
    @SerializedName("target") val target: FeaturedTarget,
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("link") val link: String,
    @SerializedName("weight") val weight: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("category") val category: FeaturedCategoryDto?,
    @SerializedName("product") val product: FeaturedProductDto?
)
