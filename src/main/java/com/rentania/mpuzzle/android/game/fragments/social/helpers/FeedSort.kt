/*
 * Sort orders offered for feeds: newest, or best per week, month or all time.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

enum class FeedSort {
    NEWEST,
    BEST_WEEK,
    BEST_MONTH,
    BEST_ALLTIME
}
