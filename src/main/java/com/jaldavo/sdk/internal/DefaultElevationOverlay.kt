/*
 * Elevation overlay that returns the color unchanged at zero or negative elevation or when
 * colors.o() is true, otherwise color.e(elevation).g(color).
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color

private object DefaultElevationOverlay : vW0 {
    @Composable
    override fun a(
        color: Color,
        elevation: Dp,
    ): Color {
        val colors = Xm2.a.a()
        return if (elevation > 0.dp && !colors.o()) {
            color.e(elevation).g(color)
        } else {
            color
        }
    }
}
