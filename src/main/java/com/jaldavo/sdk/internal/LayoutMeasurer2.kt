package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.k
import androidx.compose.ui.layout.Placeable

/**
 * One measuring hook that gets the scope k, the children and the packed constraints together.
 */
interface LayoutMeasurer2 {
    /**
     * Measures [measurables] with the packed [constraints] and returns the result.
     */
    fun measure(measurable: k, measurables: List<LayoutChild>, constraints: Long): Placeable
}
