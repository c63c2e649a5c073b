/*
 * Holds one category's read-only data: a numeric id, weight and type, display text, image, icon,
 * banner and preview URLs, two flags, and optional gradient color strings.
 */
package com.jaldavo.sdk.internal

class ThemeCategory(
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
    val patternUrl: String?
) {
    companion object {
    }
}
