/*
 * Gives each of the eight feed kinds its own fixed integer code.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

enum class FeedType(val code: Int) {
    BEST_NEWEST(1),
    BEST_WEEK(2),
    BEST_MONTH(3),
    BEST_ALLTIME(4),
    MY_PUZZLES(5),
    FRIENDS(6),
    USER_PUZZLES(7),
    DOWNLOADS(8);

    public fun fromCode(code: Int): FeedType {
        // Throws NoSuchElementException when no value has the given code.
        return values().first { code == it.code }
    }
}
