/*
 * Converts DifficultyLevel values to and from the integer codes 0 to 13 that are stored in the
 * database. The two methods are mirror tables and must be changed together, because a code written
 * by toInt is read back by toDifficultyLevel.
 */
package com.rentania.mpuzzle.database

import app.pattern.DifficultyLevel

class DifficultyConverter {
    companion object {
        @JvmStatic
        fun toDifficultyLevel(value: Int): DifficultyLevel? {
            // Any code outside 0 to 13 gives null, so callers must handle a stored value they
            // cannot map.
            return when (value) {
                0 -> DifficultyLevel.BEGINNER
                1 -> DifficultyLevel.ADVANCED
                2 -> DifficultyLevel.PROFESSIONAL
                3 -> DifficultyLevel.MASTER
                4 -> DifficultyLevel.GRANDMASTER
                5 -> DifficultyLevel.DIFF_41x29
                6 -> DifficultyLevel.DIFF_4
                7 -> DifficultyLevel.DIFF_5
                8 -> DifficultyLevel.DIFF_6
                9 -> DifficultyLevel.DIFF_7
                10 -> DifficultyLevel.DIFF_8
                11 -> DifficultyLevel.DIFF_10
                12 -> DifficultyLevel.DIFF_12
                13 -> DifficultyLevel.KIDS
                else -> null
            }
        }

        @JvmStatic
        fun toInt(level: DifficultyLevel): Int {
            // A level missing from this list is stored as -1, and toDifficultyLevel reads -1 back
            // as null, so such a level does not survive a round trip.
            return when (level) {
                DifficultyLevel.BEGINNER -> 0
                DifficultyLevel.ADVANCED -> 1
                DifficultyLevel.PROFESSIONAL -> 2
                DifficultyLevel.MASTER -> 3
                DifficultyLevel.GRANDMASTER -> 4
                DifficultyLevel.DIFF_41x29 -> 5
                DifficultyLevel.DIFF_4 -> 6
                DifficultyLevel.DIFF_5 -> 7
                DifficultyLevel.DIFF_6 -> 8
                DifficultyLevel.DIFF_7 -> 9
                DifficultyLevel.DIFF_8 -> 10
                DifficultyLevel.DIFF_10 -> 11
                DifficultyLevel.DIFF_12 -> 12
                DifficultyLevel.KIDS -> 13
                else -> -1
            }
        }
    }
}
