package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.k

/**
 * Scope that can subcompose content while measuring.
 */
interface SubcomposeScope : k {

    /**
     * Subcomposes [content] under [slotId] and returns the resulting items.
     */
    fun subcompose(slotId: Any?, content: @Composable () -> Unit): List<LayoutMeasurer>
}
