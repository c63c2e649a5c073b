package com.rentania.utils

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LightingColorFilter

/**
 * Shared color filters for view states. overlayFilter darkens a drawable, the same gray multiply
 * StateDrawable uses while pressed.
 */
object ColorFilters {
    val overlayFilter: ColorFilter = LightingColorFilter(Color.GRAY, 1)
}
