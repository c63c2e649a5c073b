/*
 * Names the four screen edges with string keys, maps each edge to the edge facing it, and finds an
 * edge from its key, where a null key is passed to byInt as it is.
 */
package com.jaldavo.sdk.internal

internal enum class ScreenSide(override val key: String): Keyed {
    Left("left"),
    Top("top"),
    Right("right"),
    Bottom("bottom");

    fun opposite() = when (this) {
        Left -> Right
        Top -> Bottom
        Right -> Left
        Bottom -> Top
    }

    companion object {
        fun fromKey(key: String?): ScreenSide? {
            return byInt(ScreenSide.values(), key)
        }
    }
}
