/*
 * Enum states with explicit integer ids; byId returns the matching entry, or null when none
 * matches.
 */
package com.evrito.feature.beldavex.data

enum class BeldaVexState(val id: Int) {
    INIT(0),
    START(1),
    ACTIVE(2),
    FINISH_CONFIRM(3),
    FINISH(4);

    companion object {
        fun byId(id: Int): BeldaVexState? = BeldaVexState.entries.find { it.id == id }
    }
}
