package com.jaldavo.sdk.internal

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

/**
 * @param color The color to draw with
 * @param blendMode The blend mode to apply to the [color]
 */
fun createColorFilter(
    color: Long,
    blendMode: Int
): ColorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    // BlendModeColorFilter exists only from API 29 (Q), so older versions fall back to a
    // PorterDuff mode.
    BlendModeColorFilterHelper.create(color, blendMode)
} else {
    PorterDuffColorFilter(color.toArgb(), androidx.compose.ui.graphics.a.b(blendMode))
}

fun androidx.compose.ui.graphics.d.asAndroidColorFilter(): ColorFilter = this.a()
