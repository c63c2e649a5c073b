/*
 * Ties each rating-prompt state to an integer id, with reverse lookup by id.
 */
package com.jaldavo.sdk.internal

enum class RatingPromptState(val id: Int) {
    NOT_SHOWN(0),
    RATED_ACCEPTABLE(1),
    RATED_NOT_ACCEPTABLE(2),
    CLOSED_ACCEPTABLE(3),
    CLOSED(4);

    companion object {
        /**
         * Linear search over entries; returns null for an id no entry has, such as 5.
         */
        fun fromId(id: Int): RatingPromptState? = entries.find { it.id == id }
    }
}
