/*
 * Maps a category's JSON object to Kotlin properties via Gson's SerializedName, including two
 * nested GradientDto objects.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Of all properties only previewUrl is declared nullable, so an absent preview is expected; the
 * rest are typed non-null, and Gson sets fields reflectively rather than through Kotlin's null
 * checks. Each SerializedName maps snake_case JSON keys such as "image_url" onto camelCase
 * properties.
 */
data class CategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("banner_icon_url")
    val bannerIconUrl: String,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("is_promotional")
    val isPromotional: Boolean,
    @SerializedName("label")
    val label: String,
    @SerializedName("preview_url")
    val previewUrl: String?,
    @SerializedName("is_sharing")
    val isSharing: Boolean,
    @SerializedName("banner_gradient")
    val bannerGradient: GradientDto,
    @SerializedName("bg_gradient")
    val bgGradient: GradientDto,
    @SerializedName("pattern_url")
    val patternUrl: String,
)
