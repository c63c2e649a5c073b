/*
 * Converts between dp and sp with one linear factor, so with fontScale 2, toSp(10) gives 5 and
 * toDp(5) gives 10.
 */
package com.jaldavo.sdk.internal

private data class LinearFontScaleConverter(private val fontScale: Float) : DensityConverter3 {
    override fun toSp(dp: Float): Float = dp / fontScale

    override fun toDp(sp: Float): Float = sp * fontScale
}
