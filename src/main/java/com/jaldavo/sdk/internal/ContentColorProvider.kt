/*
 * Declares composable content-color properties, plus two helpers that choose a color or a
 * RippleAlpha from a color's luminance and whether the theme is light.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

@ApiMarker
interface ContentColorProvider {
    @get:Composable
    @ApiMarker
    val contentColor: Color

    @get:Composable
    @ApiMarker
    val contentColorFor: RippleAlpha

    companion object {
        @ApiMarker
        fun adjustContentColor(
            contentColor: Color,
            lightTheme: Boolean
        ): Color {
            // In a dark theme, a color with luminance under 0.5 becomes white. A light theme
            // always keeps the given color.
            val shouldAdjustContent = !lightTheme && contentColor.luminance() < 0.5
            return if (shouldAdjustContent) Color.White else contentColor
        }

        @ApiMarker
        fun contentColorStyle(
            contentColor: Color,
            lightTheme: Boolean
        ): RippleAlpha {
            // Both checks need a light theme, so any dark theme falls through to the compact
            // value. A luminance of exactly 0.5 counts as dark.
            val isLightStyle = lightTheme && contentColor.luminance() > 0.5
            val isDarkStyle = lightTheme && contentColor.luminance() <= 0.5
            return when {
                isLightStyle -> SpacingDefaults2.getLargeSpacing()
                isDarkStyle -> SpacingDefaults2.getSmallSpacing()
                else -> SpacingDefaults2.getCompactSpacing()
            }
        }
    }
}
