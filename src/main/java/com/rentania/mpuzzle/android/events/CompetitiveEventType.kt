/*
 * Competitive event kinds keyed by string ids. getById returns the exact, case-sensitive match, or
 * null if no id matches.
 */
package com.rentania.mpuzzle.android.events

enum class CompetitiveEventType(val id: String) {
    TOURNAMENT("Tournament"),
    RACE("Race");

    companion object {
        fun getById(id: String): CompetitiveEventType? {
            return values().firstOrNull { it.id == id }
        }
    }
}
