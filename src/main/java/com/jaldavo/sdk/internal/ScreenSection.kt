/*
 * Names the screen sections that content can be opened from, each with a fixed string id, and maps
 * an id back to its entry.
 */
package com.jaldavo.sdk.internal

enum class ScreenSection(val id: String) {
    FEATURED_SECTION("FeaturedSection"),
    CATEGORY("Category"),
    ADS_SECTION("AdsSection"),
    IN_GAME_MESSAGE("InGameMessage"),
    PUSH_NOTIFICATION("PushNotification"),
    DEEP_LINK("DeepLink"),
    MAIN_LIST("MainList"),
    SEARCH("Search"),
    /**
     * The id differs from the constant name, so fromId("Wishes") returns null.
     */
    WISHES("WishList"),
    NEXT_PUZZLES("NextPuzzles"),
    SHOWCASE_PROMO("ShowcasePromo"),
    SHOWCASE_CONTENT("ShowcaseContent"),
    DIFFICULTY_SELECTOR_ANNIVERSARY("BestOf15DifficultyDlg"),
    GAME_FINISHED_ANNIVERSARY("BestOf15GameFinished"),
    SHOP_PERSONALISED("Personalised"),
    SHOP_CALENDAR("Calendar"),
    SHOP_TOP_LOCAL("TopLocal"),
    SHOP_TOP_GLOBAL("TopGlobal"),
    SHOP_NEW("New"),
    SHOP_FREE("Free"),
    SHOP_SALE("Sale"),
    SHOP_CONTENT("ShopContent"),
    ;

    companion object {
        /**
         * This is a linear, case-sensitive exact match, and unknown ids return null. Ids must stay
         * unique, because a duplicate would resolve to the earlier entry.
         */
        fun fromId(id: String): ScreenSection? = entries.firstOrNull { it.id == id }
    }
}
