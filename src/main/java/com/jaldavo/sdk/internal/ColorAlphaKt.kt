/*
 * Multiplies a color's alpha by a factor (0.8 with 0.5 gives 0.4); NaN or factors of 1 or more
 * return the color unchanged.
 */
package com.jaldavo.sdk.internal

fun ArgbColor.withAlpha(alpha: Float): ArgbColor {
    return if (alpha.isNaN() || alpha >= 1f) {
        this
    } else {
        copy(alpha = this.alpha * alpha)
    }
}

private fun Float.takeOrElse(block: () -> Float): Float {
    return if (isNaN()) block() else this
}
