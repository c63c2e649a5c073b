package com.jaldavo.sdk.internal

enum class ScreenType(val position: Int) {
    MISSIONS(0),
    ACHIEVEMENTS(1);

    companion object {
        fun fromPosition(position: Int): ScreenType {
            // Throws NoSuchElementException when no entry has the given position.
            return values().first { it.position == position }
        }
    }
}
