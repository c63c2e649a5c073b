/*
 * Tournament lifecycle states, each tied to a string id used when saving and restoring it.
 */
package com.rentania.mpuzzle.android.tournament

enum class TournamentState(private val id: String) {
    INIT("Init"),

    PREPARE("Prepare"),

    READY("Ready"),

    STARTED("Started"),

    FINISHED("Finished"),

    COOL_DOWN("CoolDown"),

    SKIP("Skip");

    fun getId(): String {
        return id
    }

    companion object {
        /**
         * Returns null for any id without an exact match, including one that differs only in case.
         */
        fun getById(id: String): TournamentState? {
            return values().find { it.id == id }
        }
    }
}
