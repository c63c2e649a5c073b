package com.jaldavo.sdk.internal

import kotlin.math.abs

val smallThreshold: Float = 1.dp
val largeThreshold: Float = 6.dp

// Whether [x] is NaN or close enough to zero to be treated as zero.
fun isNearZero(x: Float) = isNearZeroOrNaN(x)

/**
 * NaN and any magnitude below 0.5 count as zero, so -0.5 does not.
 */
private fun isNearZeroOrNaN(x: Float) =
    x.isNaN() || abs(x) < 0.5f
