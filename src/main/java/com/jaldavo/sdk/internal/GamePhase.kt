/*
 * Lists the game phases, each with a string id. findById scans all values in order with exact,
 * case-sensitive matching and returns null for an unknown id.
 */
package com.jaldavo.sdk.internal

enum class GamePhase(val id: String) {
    INIT("Init"),
    PREPARE("Prepare"),
    READY("Ready"),
    STARTED("Started"),
    FINISHED("Finished"),
    COOL_DOWN("CoolDown"),
    SKIP("Skip");

    companion object {
        fun findById(id: String): GamePhase? {
            for (phase in values()) {
                if (phase.id == id) {
                    return phase
                }
            }
            return null
        }
    }
}
