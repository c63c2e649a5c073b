/*
 * Four precision levels, each with a numeric id; getById returns the matching level, or null.
 */
package com.rentania.utils

enum class AccuracyLevel(val id: Int) {
    ACCURATE(0),
    ACCURATE_WITHOUT_SECONDS(1),
    APPROXIMATE(2),
    APPROXIMATE_DOUBLE_SEQUENCE(3);

    companion object AccuracyLevelLookup {
        fun getById(id: Int): AccuracyLevel? = entries.find { it.id == id }
    }
}
