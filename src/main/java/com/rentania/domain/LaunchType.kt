/*
 * Lists how the app was launched, with numeric ids; byId returns null for unknown ids.
 */
package com.rentania.domain

enum class LaunchType(val id: Int) {
    DEFAULT(0),
    DEEP_LINK(1),
    APPS_FLYER(2);

    companion object {
        fun byId(id: Int): LaunchType? {
            return values().firstOrNull { it.id == id }
        }
    }
}
