package com.jaldavo.sdk.internal

/**
 * Maps a [Double] to another [Double].
 */
interface DoubleMapper {
    /**
     * Performs some transformation on [value].
     */
    fun apply(value: Double): Double
}
