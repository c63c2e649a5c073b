/*
 * Gson-decoded promo banner with its type, link and image URL; the category and product references
 * are nullable, so either may be absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PromoBannerDto(
        @SerializedName("id")
        val id: Long,
        @SerializedName("type")
        val type: String,
        @SerializedName("link")
        val link: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("category")
        val promoBannerCategory: PromoBannerCategoryDto?,
        @SerializedName("product")
        val promoBannerProduct: PromoBannerProductDto?
)
