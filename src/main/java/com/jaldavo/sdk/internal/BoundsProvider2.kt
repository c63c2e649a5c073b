/*
 * Computes new Long bounds from a touch event; implementations are enabled and consume no event by
 * default.
 */
package com.jaldavo.sdk.internal

interface BoundsProvider2 {
    fun isEnabled(): Boolean = true

    fun isConsumed(event: TouchEvent3): Boolean = false

    fun computeBounds(
        density: DensityConverter2,
        event: TouchEvent3,
        bounds: Long
    ): Long
}
