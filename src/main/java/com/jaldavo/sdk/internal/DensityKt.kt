/*
 * Builds a Density from a scale factor, with the font scale defaulting to 1.
 */
package com.jaldavo.sdk.internal

internal fun Density(density: Float, fontScale: Float = 1f): Density =
    DensityImpl(density = density, fontScale = fontScale)
