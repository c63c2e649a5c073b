/*
 * Hands out one shared default density converter, built once by createDensity(1f, 1f).
 */
package com.jaldavo.sdk.internal

internal object ScaleHolder {
    private val DEFAULT_SCALE = createDensity(1f, 1f)

    fun getDefaultScale(): DensityConverter {
        return DEFAULT_SCALE
    }
}
