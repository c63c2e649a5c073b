/*
 * Extends MeasureScope with firstChildOrNull, which maps an index to LayoutMeasurer values.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope

interface ChildMeasureScope : MeasureScope {
    fun firstChildOrNull(index: Int): List<LayoutMeasurer>
}
