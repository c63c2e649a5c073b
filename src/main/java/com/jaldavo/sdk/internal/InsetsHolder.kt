/*
 * WindowInsets2 wrapper that keeps its current insets in Compose snapshot state and forwards each
 * side query to them, so readers see replacements.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.mutableStateOf

/**
 * Starts with insets built from zero for all four sides unless another value is passed.
 */
internal class InsetsHolder(initialInsets: WindowInsets2 = createInsets(0, 0, 0, 0)) :
    WindowInsets2 {

    /**
     * Because the value is snapshot state, reads during composition or layout are tracked, and
     * assigning insets invalidates those readers.
     */
    private val insetsState = mutableStateOf(initialInsets)
    var insets: WindowInsets2
        get() = insetsState.value
        set(value) {
            insetsState.value = value
        }

    override fun left(density: DensityConverter2, layoutDirection: LayoutDirection2): Int {
        return insets.left(density, layoutDirection)
    }

    override fun top(density: DensityConverter2): Int {
        return insets.top(density)
    }

    override fun right(density: DensityConverter2, layoutDirection: LayoutDirection2): Int {
        return insets.right(density, layoutDirection)
    }

    override fun bottom(density: DensityConverter2): Int {
        return insets.bottom(density)

    }
}
