/*
 * Packs two Dp values into one Long. The high 32 bits hold the float bits of dx and the low 32
 * bits hold those of dy.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.Dp

@JvmInline
value class DpOffset(val packedValue: Long) {

    val dx: Dp
        get() = Dp(Float.fromBits((packedValue shr 32).toInt()))

    val dy: Dp
        get() = Dp(Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()))

    override fun toString(): String =
        if (this == Unspecified) {
            "DpOffset.Unspecified"
        } else {
            "($dx, $dy)"
        }

    companion object {
        /**
         * All bits clear decode to 0.0 for both dx and dy.
         */
        val Zero: DpOffset = DpOffset(0L)

        /**
         * A reserved bit pattern that toString prints as DpOffset.Unspecified instead of
         * coordinates.
         */
        private val Unspecified: DpOffset = DpOffset(9205357640488583168L)
    }
}
