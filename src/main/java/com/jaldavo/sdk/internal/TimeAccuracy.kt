package com.jaldavo.sdk.internal

/**
 * Enum representing levels of time accuracy.
 *
 * @property id Integer identifier for this accuracy level.
 */
enum class TimeAccuracy(val id: Int) {
    /**
     * Ids must stay unique, because fromId returns the first entry with a matching id.
     */
    ACCURATE(0),

    ACCURATE_WITHOUT_SECONDS(1),

    APPROXIMATE(2),

    APPROXIMATE_DOUBLE_SEQUENCE(3);

    companion object {
        /**
         * Returns the [TimeAccuracy] corresponding to the given [id], or `null` if none match.
         *
         * @param id Integer identifier to match.
         */
        fun fromId(id: Int): TimeAccuracy? = entries.find { it.id == id }
    }
}
