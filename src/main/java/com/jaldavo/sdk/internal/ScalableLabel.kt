/*
 * Declares a label text, its enabled state and a density-based scale factor.
 */
package com.jaldavo.sdk.internal

interface ScalableLabel {
    val label: String
    val isEnabled: Boolean

    fun scaleForDensity(density: DensityConverter2?): Float
}
