package com.rentania.mpuzzle.android.game.fragments.packageselector

/**
 * Priorities of the home screen popups. The popup queue shows the highest number first; 30 is the
 * queue's default (PopupQueue.add without a priority).
 */
class PopupPriorities {
    companion object {
        const val GIFT_MESSAGE_PRIORITY = 100
        const val GIFT_STATUS_PRIORITY = 95
        const val CHURN_OFFER_PRIORITY = 90
        const val PUZZLE_IN_MESSAGE_PRIORITY = 85
        const val BLACK_FRIDAY_PRIORITY = 80
        const val MOTHERS_DAY_PRIORITY = 80
        const val SEASON_PASS_PRIORITY = 70
        const val DECOR_EVENT_PRIORITY = 65
        const val POPUP_TOURNAMENT_PRIORITY = 60
        const val POPUP_RECIPE_EVENT_END_PRIORITY = 55
        const val POPUP_RECIPE_EVENT_WELCOME_PRIORITY = 54
        const val POPUP_RECIPE_EVENT_MAIN_PRIORITY = 53
        const val POPUP_COLLECT_EVENT_IN_PROGRESS_PRIORITY = 50
        const val CHARITY_EVENT_PRIORITY = 45
        const val CHRISTMAS_ADVENT_PRIORITY = 40
    }
}
