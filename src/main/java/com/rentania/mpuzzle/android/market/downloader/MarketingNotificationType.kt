/*
 * Gives each marketing notification kind a fixed numeric id and turns an id back into its kind.
 * The ids leave gaps, such as 13, 16 and 35, so they cannot be used as ordinal positions.
 */
package com.rentania.mpuzzle.android.market.downloader

enum class MarketingNotificationType(val id: Int) {
    COMPLETE_FIRST_PUZZLE(11),
    BACK_ACTIVE_USER(12),
    NEW_DAILY_PUZZLE_ACTIVATED(14),
    NEW_MISSION_IS_ACTIVATED(15),
    BACK_CHURN_USER(17),
    SUPER_DISCOUNT_OFFER_ACTIVE(18),
    TOURNAMENT_RESULT(30),
    TOURNAMENT_FINISH(31),
    NEW_USER_NOT_SOLVED(32),
    NEW_USER_SOLVED(33),
    EVERY_AFTERNOON(34),
    EVERY_EVENING(37),
    BACK_REWARD(42),
    CHRISTMAS_ADVENT_COMPLETE_1(43),
    CHRISTMAS_ADVENT_COMPLETE_2(44),
    CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1(45),
    CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2(46),
    CHARITY_EVENT_START(47),
    CHARITY_EVENT_PROGRESS_1(48),
    CHARITY_EVENT_PROGRESS_2(49),
    CHARITY_EVENT_PROGRESS_3(50),
    DECOR_EVENT(53);

    companion object {
        /**
         * Does a linear search over all entries and returns null for an unknown id; for example,
         * 14 gives NEW_DAILY_PUZZLE_ACTIVATED and 13 gives null.
         */
        @JvmStatic
        fun byID(id: Int): MarketingNotificationType? = values().firstOrNull { it.id == id }
    }
}
