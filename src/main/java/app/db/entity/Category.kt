/*
 * Holds one category's display data as immutable values: name, images and icons, weight, type and
 * flags, plus optional gradient colors and a pattern URL.
 */
package app.db.entity

class Category(
    val id: Int,
    val name: String,
    val description: String?,
    val imageUrl: String,
    val iconUrl: String,
    val bannerIconUrl: String,
    val weight: Int,
    val type: Int,
    val isPromotional: Boolean,
    val label: String,
    val previewUrl: String?,
    val isSharing: Boolean,
    val bannerGradientColor1: String?,
    val bannerGradientColor2: String?,
    val bgGradientColor1: String?,
    val bgGradientColor2: String?,
    val patternUrl: String?,
) {
    companion object
}
