/*
 * Wraps an Int to name four tile modes, Clamp 0 through Decal 3. The constructor is private, so
 * new values can only be made inside this class.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
internal value class TileMode private constructor(private val value: Int) {
    companion object {
        val Clamp = TileMode(0)

        val Repeated = TileMode(1)

        val Mirror = TileMode(2)

        val Decal = TileMode(3)
    }

    /**
     * Matching is done by the wrapped value, so any Int other than the four named ones prints as
     * Unknown.
     */
    override fun toString(): String =
        when (this) {
            Clamp -> "Clamp"
            Repeated -> "Repeated"
            Mirror -> "Mirror"
            Decal -> "Decal"
            else -> "Unknown"
        }
}
