/*
 * Keeps sizes computed with DensityUtils.dp once, when the object is first accessed.
 */
package com.jaldavo.sdk.internal

object Dimens {
    // Padding and spacing
    private val smallPadding = DensityUtils.dp(4f)
    /**
     * smallSpacing and tinySpacing both use 4f, so they always hold the same value.
     */
    val smallSpacing = DensityUtils.dp(4f)
    val tinySpacing = DensityUtils.dp(4f)

    // Sizes
    val iconSize = DensityUtils.dp(40f)

    // Borders
    private val borderWidth = DensityUtils.dp(1.6f)

    // Other
    private val mediumPadding = DensityUtils.dp(15f)
    private val buttonHeight = DensityUtils.dp(48f)
}
