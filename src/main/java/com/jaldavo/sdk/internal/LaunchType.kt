package com.jaldavo.sdk.internal

enum class LaunchType(val id: Int) {
    DEFAULT(0),
    DEEP_LINK(1),
    APPS_FLYER(2);

    companion object {
        /**
         * An id that no entry uses gives null, not DEFAULT.
         */
        fun fromId(id: Int): LaunchType? {
            return entries.find { it.id == id }
        }
    }
}
