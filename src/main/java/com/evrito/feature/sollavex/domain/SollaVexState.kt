/*
 * Event lifecycle states, each with a numeric id. byId returns null for an unknown id.
 */
package com.evrito.feature.sollavex.domain

enum class SollaVexState(val id: Int) {
    INIT(0),
    START(1),
    SKIP(2),
    ACTIVE(3),
    FINISH_CONFIRM(4),
    FINISH(5);

    companion object {
        fun byId(id: Int): SollaVexState? {
            return values().firstOrNull {
                it.id == id
            }
        }
    }
}
