/*
 * MeasureScope extended with a measure call that takes Long constraints.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.r
import androidx.compose.ui.layout.MeasureScope

interface LayoutMeasurer : MeasureScope {
    fun measure(constraints: Long): r
}
