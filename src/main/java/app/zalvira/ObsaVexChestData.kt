/*
 * Four ints and a float; Serializable, with value-based equality.
 */
package app.zalvira

import java.io.Serializable

data class ObsaVexChestData(val x: Int, val y: Int, val w: Int, val h: Int, val r: Float): Serializable
