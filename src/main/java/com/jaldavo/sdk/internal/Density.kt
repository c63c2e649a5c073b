/*
 * Keeps a display scale in a float state that starts at 1, read through scale and changed with
 * setDensity.
 */
package com.jaldavo.sdk.internal

class Density : ScaleElement {
    private val densityState = FloatStates.mutableFloatStateOf(1f)

    override val scale: Float
        get() = densityState.getValue()

    fun setDensity(density: Float) {
        densityState.applyFloatValue(density)
    }
}
