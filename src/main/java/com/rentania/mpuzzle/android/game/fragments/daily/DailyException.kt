/*
 * A runtime error for a broken daily package, with its code and its puzzle, day and picture counts
 * in the message.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

class DailyException(
    packageCode: String,
    puzzlesCount: Int,
    daysCount: Int,
    picturesCount: Int
) : RuntimeException(
    "Broken daily package $packageCode: puzzles = $puzzlesCount days = " +
            "$daysCount pictures = $picturesCount"
)
