/*
 * Converts dp and sp sizes to pixel values as floats.
 */
package com.jaldavo.sdk.internal

interface DensityConverter3 {
    fun dpToPx(dp: Float): Float
    fun spToPx(sp: Float): Float
}
