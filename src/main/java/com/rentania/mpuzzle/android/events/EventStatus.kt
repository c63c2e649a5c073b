/*
 * Event states keyed by lowercase server ids. getById returns the exact match, or null for an
 * unknown id.
 */
package com.rentania.mpuzzle.android.events

enum class EventStatus(val id: String) {
    AVAILABLE("available"),
    ACTIVE("active"),
    WAITING("waiting");

    companion object {
        fun getById(id: String): EventStatus? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
