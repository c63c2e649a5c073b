/*
 * Lists the places a promo can come from, each with a fixed text label. An entry can be looked up
 * again from its label.
 */
package com.jaldavo.sdk.internal

enum class PromoSource(val text: String) {
    CHAMPIONSHIP ("Championship"),
    GARDENER ("Gardener"),
    SWEET_WEEKEND ("SweetWeekend"),
    LOCATION_EVENT ("LocationEvent"),
    DAILY_BONUS ("DailyBonus"),
    MISSION ("Mission"),
    NEXT_PUZZLES ("NextPuzzles"),
    LEVELS_MAP ("LevelsMap"),
    CONTINUE_AUTO ("ContinueAuto"),
    DEEP_LINK ("DeepLink"),
    SHARED_PICTURE ("SharedPicture"),
    TAB_365 ("365Tab"),
    SHOWCASE_BLOCK ("ShowcaseBlock"),
    PACK ("Pack"),
    FEED ("Feed"),
    SHOWCASE ("Showcase"),
    TUTORIAL("Tutorial"),
    STARTED_PUZZLES("StartedPuzzles"),
    CONTINUE_NOTIFICATION ("ContinueNotification"),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive. A null or unknown text returns null; for example,
         * "365Tab" gives TAB_365.
         */
        fun fromText(text: String?): PromoSource? =
            entries.firstOrNull { it.text == text }
    }
}
