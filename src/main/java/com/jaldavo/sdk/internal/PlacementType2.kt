/*
 * Names placements, each paired with a text label.
 */
package com.jaldavo.sdk.internal

/**
 * text differs from the constant name for every DoublePopup entry and every Shop entry except
 * ShopContent, e.g. ShopFree carries "Free", so name and text are not interchangeable.
 */
enum class PlacementType2(val text: String) {
    DoublePopupBeforeInter("PopupBeforeInter"),
    DoublePopupCheckPoint("CheckPoint"),
    DoublePopupDifficultyDlg("DifficultyDlg"),
    DoublePopupSettingsMenu("SettingsMenu"),
    NextPuzzles("NextPuzzles"),
    ServerAdPopup("ServerAdPopup"),
    BeldaVexTicketPurchase("BeldaVexTicketPurchase"),
    BeldaVexFinalReward("BeldaVexFinalReward"),
    BeldaVexTicketIcon("BeldaVexTicketIcon"),
    ShopPersonalised("Personalised"),
    ShopCalendar("Calendar"),
    ShopTopLocal("TopLocal"),
    ShopTopGlobal("TopGlobal"),
    ShopNew("New"),
    ShopFree("Free"),
    ShopSale("Sale"),
    ShopContent("ShopContent"),
    FeaturedSection("FeaturedSection"),
    MainList("MainList"),
}
