/*
 * Rounds floats to a given number of decimal places by scaling and rounding.
 */
package io.oblatec.internal.ui

import kotlin.math.pow
import kotlin.math.roundToInt

fun Float.round(placesAfterDot: Int): Float {
    val multiplier = 10f.pow(placesAfterDot)
    return (this * multiplier).roundToInt() / multiplier
}

fun Float.roundTwo() = round(2)
