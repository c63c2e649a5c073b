/*
 * Buckets a display density factor into three sizes.
 */
package com.rentania.utils

enum class ScreenDensity(val scale: Int) {
    SMALL(1), MEDIUM(2), LARGE(3);

    companion object {
        @JvmStatic
        fun fromDensity(density: Float): ScreenDensity {
            // For example, 2.0 gives MEDIUM; 2.5 and above, and any negative or NaN value, fall to
            // LARGE.
            return when {
                density >= 0f && density < 1.5 -> SMALL
                density >= 1.5 && density < 2.5 -> MEDIUM
                else -> LARGE
            }
        }
    }
}
