/*
 * Holds one featured popup that Gson decodes from the JSON keys in each annotation. It shares most
 * fields with FeaturedDto but has no target, and adds title, text, button text, game and in-app
 * id. Only category and product are nullable.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FeaturedPopupDto(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("link") val link: String,
    @SerializedName("weight") val weight: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("button_text") val buttonText: String,
    @SerializedName("game") val game: String,
    @SerializedName("category") val category: FeaturedCategoryDto?,
    @SerializedName("product") val product: FeaturedProductDto?,
    @SerializedName("inapp_id") val inAppId: String
)
