/*
 * Lists regular events, each with the string id used to persist it, and looks one up by exact id.
 */
package com.rentania.mpuzzle.android.events

enum class RegularEvent(val id: String) {

    GARDENER("Gardener"),
    SWEET_WEEKEND("SweetWeekend"),
    LOCATION("location");


    companion object {
        fun getById(id: String): RegularEvent? {
            for (event in values()) {
                if (event.id == id) return event
            }
            return null
        }
    }

}
