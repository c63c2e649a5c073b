/*
 * Holds chromaticity x, y and converts it to XYZ with Y fixed at 1.
 */
package com.jaldavo.sdk.internal

data class WhitePoint(val x: Float, val y: Float) {
    fun toXyz(): FloatArray {
        return floatArrayOf(x / y, 1.0f, (1.0f - x - y) / y)
    }
}
