/*
 * Int-backed value class naming three stroke joins, 0 Miter, 1 Round and 2 Bevel; toString prints
 * "Unknown" for any other value.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
value class StrokeJoin(val value: Int) {
    companion object {
        val Miter: StrokeJoin = StrokeJoin(0)
        val Round: StrokeJoin = StrokeJoin(1)
        val Bevel: StrokeJoin = StrokeJoin(2)
    }

    override fun toString(): String {
        return when (this) {
            Miter -> "Miter"
            Round -> "Round"
            Bevel -> "Bevel"
            else -> "Unknown"
        }
    }
}
