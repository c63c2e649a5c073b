package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.pow

/**
 * Returns a rounded [Float] string representation with up to the given [digits] after
 * the decimal point.
 */
internal fun Float.formatRounded(digits: Int): String {
    if (isNaN()) return "NaN"
    if (isInfinite()) return if (this < 0) "-Infinity" else "Infinity"

    // Negative digits are treated as 0.
    val precision = max(digits, 0)

    val multiplier = 10.0.pow(precision).toFloat()

    val number = this * multiplier
    val integerValue = number.toInt()
    val fraction = number - integerValue

    // Rounds half up by truncation: 1.25 with 1 digit gives 12.5, then 13, then "1.3". For
    // negatives it rounds half away from zero, so -1.26 gives "-1.3".
    val roundedNumber = when {
        fraction >= 0.5f -> integerValue + 1f
        fraction <= -0.5f -> integerValue - 1f
        else -> integerValue.toFloat()
    }
    val roundedValue = roundedNumber / multiplier

    return when (precision > 0) {
        true -> roundedValue.toString()
        false -> roundedValue.toInt().toString()
    }
}
