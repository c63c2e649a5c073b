package com.jaldavo.sdk.internal

object FloatMath2 {
    /**
     * One third rounded to float, used as the Newton step factor.
     */
    private const val THIRD = 0.33333334f

    /**
     * Approximates the cube root of a float.
     *
     * An initial estimate is taken from the float's bit pattern divided by three and is then
     * refined by two Newton iterations.
     *
     * @param x A float.
     * @return The approximate cube root of [x].
     */
    @JvmStatic
    fun cbrt(x: Float): Float {
        // A rough first estimate is derived from the bit pattern.
        val estimate = Float.fromBits(
            ((x.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852
        )
        // Newton step e - (e - x/e²)/3; for x = 8 and e = 2 the correction is 0.
        val refined = estimate - (estimate - x / (estimate * estimate)) * THIRD
        return refined - (refined - x / (refined * refined)) * THIRD
    }

    /**
     * Linear interpolate between two numbers [start] and [stop] by a [fraction] in the range `[0,1]`.
     * The result value is `(1 - fraction) * start + fraction * stop`.
     */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        // A fraction outside [0,1] extrapolates; lerp(10, 20, 0.25) gives 12.5.
        return (1 - fraction) * start + fraction * stop
    }
}
