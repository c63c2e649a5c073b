/*
 * Names four social feed tabs; unlike FeedType, it carries no codes.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers

enum class SocialFeedTab {
    BEST,
    MY_PUZZLES,
    DOWNLOADS,
    FRIENDS

}
