/*
 * Stores four edge distances in one Long at 15 bits each: start/left in bits 0–14, top in 15–29,
 * end/right in 30–44 and bottom in 45–59. The sign bit flags direction awareness. packValues
 * builds the Long and the getters unpack it. getStart and getEnd swap to the right and left slots
 * only when the flag is set and the direction is not Ltr.
 */
package com.jaldavo.sdk.internal

/**
 * Packs integral values representing distances for each edge of a rectangle into a [Long].
 * The packed entity allows implementation to configure whether the values should be
 * layout direction aware.
 */
@InlineValue
@JvmInline
internal value class PackedInsets(val packedValue: Long) {

    fun getStart(layoutDirection: LayoutDirection): Int =
        if (isRtlAware() && layoutDirection != LayoutDirection.Ltr) {
            getRight()
        } else {
            getLeft()
        }

    fun getLeft(): Int = unpackValue(packedValue, 0)

    fun getTop(): Int = unpackValue(packedValue, 1)

    fun getEnd(layoutDirection: LayoutDirection): Int =
        if (isRtlAware() && layoutDirection != LayoutDirection.Ltr) {
            getLeft()
        } else {
            getRight()
        }

    fun getRight(): Int = unpackValue(packedValue, 2)

    fun getBottom(): Int = unpackValue(packedValue, 3)

    fun isRtlAware(): Boolean = packedValue < 0

    companion object {
        val ZERO: Long = packedInsetsOf(0)

        /**
         * Masking to 0x7FFF keeps 0..32767, so out-of-range input wraps silently. For example,
         * 40000 is stored as 7232 and -1 as 32767.
         */
        private fun packValue(value: Int, position: Int): Long = (value and 0x7FFF).toLong() shl (position * 15)

        private fun unpackValue(packedValue: Long, position: Int): Int =
            (packedValue shr (position * 15)).toInt() and 0x7FFF

        fun packValues(
            start: Int,
            top: Int,
            end: Int,
            bottom: Int,
            isLayoutDirectionAware: Boolean
        ): Long {
            val packedValue =
                packValue(start, 0) or packValue(top, 1) or packValue(end, 2) or
                    packValue(bottom, 3) or if (isLayoutDirectionAware) Long.MIN_VALUE else 0
            return packedValue
        }
    }
}
