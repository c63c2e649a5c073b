package com.jaldavo.sdk.internal

// Defines interface for entity having the layout direction
interface LayoutDirectional : DensityConverter2 {
    val layoutDirection: LayoutDirection

    /**
     * Defaults to not mirrored whatever the layoutDirection is.
     */
    fun isMirrored() = false
}
