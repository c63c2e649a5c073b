/*
 * Holds integer x, y, w and h plus a float r as a Serializable value with value-based equality.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

internal data class ChestLocation(
    val x: Int,
    val y: Int,
    val w: Int,
    val h: Int,
    val r: Float,
) : Serializable {
    override fun toString(): String = "ObsaVexChestData(x=$x, y=$y, w=$w, h=$h, r=$r)"
}
