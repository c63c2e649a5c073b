/*
 * Lists the places a paywall can be opened from, each carrying the text it exposes through
 * TextProvider. Most texts equal the entry name, but several differ, so reported values must be
 * read from text, not from the name.
 */
package com.rentania.utils.analytics

enum class PaywallSource(override val text: String) : TextProvider {
    MyPhoto("MyPhoto"),

    MyCollection("MyCollection"),
    PuzzlePackView("PuzzlePackView"),
    ExtraPuzzles("ExtraPuzzles"),

    Auto("Auto"),

    Unlock("Unlock"),
    Banner("Banner"),
    CategoryBanner("CategoryBanner"),
    Mission("Mission"),
    AdditionalPuzzles("AdditionalPuzzles"),

    MyPurchases("MyPurchases"),
    Background("Background"),
    DifficultyDlg("DifficultyDlg"),

    PlayOfflinePack("PlayOfflinePack"),

    //Daily
    DailyDate("DailyDate"),

    //Animals
    AnimalsPuzzles("AnimalsPuzzles"),

    // Figured Puzzles
    FiguredPuzzles("FiguredPuzzles"),

    // Double Paywall
    DoublePopupFromAlreTecPopup("PopupBeforeInter"),
    /**
     * The text capitalizes the P, unlike the entry name.
     */
    DoublePopupFromCheckpoint("CheckPoint"),
    /**
     * Shares its text with DifficultyDlg, so the text alone cannot tell these two entries apart.
     */
    DoublePopupFromDifficulty("DifficultyDlg"),
    DoublePopupFromGameMenuNoAds("SettingsMenu"),

    Account("Account"),
    NextPuzzles("NextPuzzles"),
    ProfileEditor("ProfileEditor"),
    PlayerProfileCharity("PlayerProfileCharity"),
    Deeplink("Deeplink"),

    /**
     * Reports DiscountBlackFriday25for1year rather than its name.
     */
    BlackFridayYearSubscription("DiscountBlackFriday25for1year"),
    BlackFridayMonthSubscription("DiscountBlackFriday25for3months"),
    SubscriptionBlock("SubscriptionBlock"),
    SinglePuzzle("SinglePuzzle"),
    Discount25for3months("Discount25for3months"),
    Discount50for3months("Discount50for3months"),
    Discount75for3months("Discount75for3months"),
    Discount25for1year("Discount25for1year"),
    Discount50for1year("Discount50for1year"),
    Discount75for1year("Discount75for1year"),
    /**
     * The text writes trial in lower case, unlike the entry name.
     */
    FreeTrial3days("Freetrial3days"),
    TalreTixMonthSubscription("DiscountMothersDay25for3months"),
    TalreTixYearSubscription("DiscountMothersDay25for1year")
}
