/*
 * Gson-mapped puzzle block with display text, icon, image and pattern URLs, two gradients and its
 * SinglePuzzleDto list, read from the JSON key "images".
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Only tags and bannerUrl are declared nullable, so callers must check them.
 */
data class PuzzlesBlockDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("size") val size: Int,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("pattern_url") val patternUrl: String,
    @SerializedName("bg_gradient") val bgGradient: GradientDto,
    @SerializedName("banner_gradient") val bannerGradient: GradientDto,
    @SerializedName("images") val puzzlesImages: List<SinglePuzzleDto>,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("banner_url") val bannerUrl: String?,
)
