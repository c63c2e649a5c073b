/*
 * Gives Int an extension that converts the value with DensityConverter.toPixels.
 */
package com.jaldavo.sdk.internal

internal val Int.toPx: Int
    get() = DensityConverter.toPixels(this)
