/*
 * Lists the charity states with numeric ids; byId returns null for unknown ids.
 */
package com.rentania.domain

enum class CharityState(val id: Int) {
    INIT(0),
    ACTIVE(1);

    companion object {
        fun byId(id: Int): CharityState? {
            return values().firstOrNull { it.id == id }
        }
    }
}
