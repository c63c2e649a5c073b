/*
 * Enumerates promo sources with a string id each and maps an id back to its entry.
 */
package com.rentania.utils.analytics

enum class PromoSource(val id: String) {
    FEATURED_SECTION("FeaturedSection"),
    CATEGORY("Category"),
    ADS_SECTION("AdsSection"),
    IN_GAME_MESSAGE("InGameMessage"),
    PUSH_NOTIFICATION("PushNotification"),
    DEEP_LINK("DeepLink"),
    MAIN_LIST("MainList"),
    SEARCH("Search"),
    WISHES("WishList"),
    NEXT_PUZZLES("NextPuzzles"),
    SHOWCASE_PROMO("ShowcasePromo"),
    SHOWCASE_CONTENT("ShowcaseContent"),
    DIFFICULTY_SELECTOR_ANNIVERSARY("BestOf15DifficultyDlg"),
    GAME_FINISHED_ANNIVERSARY("BestOf15GameFinished");

    companion object {
        /**
         * Exact, case-sensitive match; all ids differ, so at most one entry matches, and an
         * unknown id gives null.
         */
        fun fromId(id: String): PromoSource? = PromoSource.entries.firstOrNull { it.id == id }
    }
}
