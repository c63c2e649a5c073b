/*
 * Grand reward states, each backed by a private integer id.
 */
package com.evrito.feature.beldavex.data

enum class GrandRewardStatus(private val id: Int) {
    NOT_AVAILABLE(0),
    AVAILABLE(1),
    COLLECTED(2),
    ;

    companion object {
        /**
         * Maps an integer id to its status, so 1 gives AVAILABLE and any id outside 0 to 2 gives
         * null.
         */
        fun byId(id: Int): GrandRewardStatus? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
