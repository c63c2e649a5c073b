package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntSize

data class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    /**
     * Width and height are not clamped, so they go negative when the edges are reversed.
     */
    val width: Int
        get() = right - left

    val height: Int
        get() = bottom - top

    // Width in the high 32 bits, height in the low 32 bits
    fun getSize(): IntSize = IntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))

    // Left in the high 32 bits, top in the low 32 bits
    fun getTopLeft(): ColorValue = ColorValue((left.toLong() shl 32) or (top.toLong() and 0xffffffffL))

    /**
     * Zero or negative size counts as empty. For example, (5, 0, 5, 10) is empty.
     */
    fun isEmpty(): Boolean = left >= right || top >= bottom

    /**
     * All four edges move by the same amount, so width and height are unchanged.
     */
    fun translate(translateX: Int, translateY: Int): IntRect =
        IntRect(
            left = left + translateX, top = top + translateY,
            right = right + translateX, bottom = bottom + translateY
        )

    companion object {
        val ZERO = IntRect(0, 0, 0, 0)
    }

    override fun toString() = "IntRect.fromLTRB($left, $top, $right, $bottom)"
}
