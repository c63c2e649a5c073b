/*
 * Measuring contract that measures one LayoutMeasurer within MeasureScope, with constraints passed
 * as a Long.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult

internal interface MeasurePolicy : EventHandler4 {
    fun MeasureScope.measure(
        measurable: LayoutMeasurer,
        constraints: Long
    ): MeasureResult
}
