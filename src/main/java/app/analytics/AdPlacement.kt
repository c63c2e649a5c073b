/*
 * Lists the places in the app where an ad can be shown, each paired with a fixed label exposed as
 * its text property.
 */
package app.analytics

enum class AdPlacement(
    val text: String,
) {
    FIRST_LAUNCH("FirstLaunch"),
    MENU("Menu"),
    PUZZLE_FINISH("PuzzleFinish"),
    POPUP_BEFORE_INTER("PopupBeforeInter"),
    CHECKPOINT("CheckPoint"),
    DIFFICULTY("DifficultyDlg"),
    GAME_MENU_NOADS("SettingsMenu"),
    SEASON_PASS_TICKET_PURCHASE("BeldaVexTicketPurchase"),
    SEASON_PASS_FINAL_REWARD("BeldaVexFinalReward"),
    SEASON_PASS_TICKET_ICON("BeldaVexTicketIcon"),
}
