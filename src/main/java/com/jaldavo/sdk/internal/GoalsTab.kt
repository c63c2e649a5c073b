/*
 * Enumerates two tabs with fixed positions and maps a position back to its tab.
 */
package com.jaldavo.sdk.internal

enum class GoalsTab(val position: Int) {
    MISSIONS(0),
    ACHIEVEMENTS(1);

    companion object {
        fun fromPosition(position: Int): GoalsTab {
            // Any position other than 0 or 1 throws NoSuchElementException.
            return values().first { it.position == position }
        }
    }
}
