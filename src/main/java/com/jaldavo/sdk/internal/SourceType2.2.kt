package com.jaldavo.sdk.internal

enum class SourceType2(val id: Int) {
    DEFAULT(0),
    DEEP_LINK(1),
    APPS_FLYER(2);

    companion object {
        /**
         * An id that no entry uses gives null, not DEFAULT.
         */
        fun fromId(id: Int): SourceType2? {
            return entries.find { it.id == id }
        }
    }
}
