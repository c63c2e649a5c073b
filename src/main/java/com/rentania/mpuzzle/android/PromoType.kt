/*
 * Enumerates promo sources, each tied to a text key, and fromText maps a string back to its entry.
 */
package com.rentania.mpuzzle.android

enum class PromoType(val text: String) {
    CHAMPIONSHIP("Championship"),
    GARDENER("Gardener"),
    SWEET_WEEKEND("SweetWeekend"),
    LOCATION_EVENT("LocationEvent"),
    DAILY_BONUS("DailyBonus"),
    MISSION("Mission"),
    NEXT_PUZZLES("NextPuzzles"),
    LEVELS_MAP("LevelsMap"),
    CONTINUE_AUTO("ContinueAuto"),
    DEEP_LINK("DeepLink"),
    SHARED_PICTURE("SharedPicture"),
    /**
     * The text differs from the constant name here, so fromText needs "365Tab"; passing "TAB_365"
     * returns null.
     */
    TAB_365("365Tab"),
    SHOWCASE_BLOCK("ShowcaseBlock"),
    PACK("Pack"),
    FEED("Feed"),
    SHOWCASE("Showcase"),
    TUTORIAL("Tutorial"),
    STARTED_PUZZLES("StartedPuzzles"),
    CONTINUE_NOTIFICATION("ContinueNotification");

    companion object {
        /**
         * A linear, case-sensitive exact match over entries, where null or unknown text returns
         * null rather than throwing as valueOf would.
         */
        fun fromText(text: String?) = entries.firstOrNull { it.text == text }
    }
}
