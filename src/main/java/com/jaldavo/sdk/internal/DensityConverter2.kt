/*
 * Converts between dp, sp and pixels with one density factor; sp always passes through dp using
 * the inherited font-scale conversion.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnitType

interface DensityConverter2: FontScaleConverter {

    val density: Float

    /**
     * Pixels are density times dp, so density 2.5 and 10.dp give 25f.
     */
    fun dpToPx(dp: Dp) = density * dp.value

    fun pxToSpSize(px: Float) = dpToSp(pxToDp(px))

    fun dpToPxInt(dp: Dp): Int {
        val value = dpToPx(dp)
        // An infinite result of either sign becomes Int.MAX_VALUE; otherwise it rounds to nearest,
        // so 25.5f gives 26.
        return if (value.isInfinite()) Int.MAX_VALUE else {
            Math.round(value)
        }
    }

    fun spToPx(sp: TextUnit): Float {
        if (sp.type != TextUnitType.Sp) {
            preconditionFailed("Only Sp can convert to Px")
        }
        return dpToPx(spToDp(sp))
    }

    fun pxIntToDp(px: Int) = Dp(px / density)
    fun pxToDp(px: Float) = Dp(px / density)

    fun dpSizeToPx(size: DpSize): Size {
        // Packed size whose width and height are both NaN, i.e. unspecified
        if (size.packedValue == 0x7FC000007FC00000L)
            return Size.Unspecified
        // Width's float bits fill the high 32 bits and height's the low 32, and the mask stops
        // height's sign bit from spreading into width.
        return Size(dpToPx(size.width).toRawBits().toLong() shl Int.SIZE_BITS or
                (dpToPx(size.height).toRawBits().toLong() and 0xFFFFFFFFL))
    }
}
