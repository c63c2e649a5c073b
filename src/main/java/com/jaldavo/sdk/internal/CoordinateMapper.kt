package com.jaldavo.sdk.internal

import androidx.compose.ui.geometry.Offset

/**
 * Offset holds float coordinates, so converted positions may be fractional.
 */
interface CoordinateMapper {
    /**
     * Converts a position given in screen coordinates into local coordinates.
     */
    fun screenToLocal(positionOnScreen: Offset): Offset

    /**
     * Converts a position given in local coordinates into screen coordinates.
     */
    fun localToScreen(localPosition: Offset): Offset
}
