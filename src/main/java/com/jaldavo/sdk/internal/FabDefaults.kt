/*
 * Supplies default floating action button elevations: 6 dp at rest, 12 dp pressed and 8 dp hovered
 * or focused. The values are wrapped in a remembered FabElevation and returned as a
 * ResourceLoader2.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object FabDefaults {

    /**
     * Remembers a [ResourceLoader2] holding the floating action button elevation
     * for the default, pressed, hovered and focused states.
     */
    @Composable
    fun elevation(
        defaultElevation: Dp = 6.dp,
        pressedElevation: Dp = 12.dp,
        hoveredElevation: Dp = 8.dp,
        focusedElevation: Dp = 8.dp
    ): ResourceLoader2 {
        // Keyed on all four values, so the same instance survives recompositions until any
        // elevation argument changes.
        return remember(
            defaultElevation,
            pressedElevation,
            hoveredElevation,
            focusedElevation
        ) {
            FabElevation(
                defaultElevation = defaultElevation,
                pressedElevation = pressedElevation,
                hoveredElevation = hoveredElevation,
                focusedElevation = focusedElevation
            )
        }
    }
}
