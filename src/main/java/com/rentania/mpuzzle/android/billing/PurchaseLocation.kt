/*
 * Each constant's text label equals its name, except for the four DoublePopup entries, whose
 * labels drop that prefix.
 */
package com.rentania.mpuzzle.android.billing

/**
 * enum class describes the place where purchase was started
 */
enum class PurchaseLocation(val text: String) {
    DoublePopupBeforeInter("PopupBeforeInter"),
    DoublePopupCheckPoint("CheckPoint"),
    DoublePopupDifficultyDlg("DifficultyDlg"),
    DoublePopupSettingsMenu("SettingsMenu"),
    NextPuzzles("NextPuzzles"),
    ServerAdPopup("ServerAdPopup"),
    BeldaVexTicketPurchase("BeldaVexTicketPurchase"),
    BeldaVexFinalReward("BeldaVexFinalReward"),
    BeldaVexTicketIcon("BeldaVexTicketIcon")
}
