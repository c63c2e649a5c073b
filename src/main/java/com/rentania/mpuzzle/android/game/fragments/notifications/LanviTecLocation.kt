/*
 * Places a click can start from, each with an analytics label.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications

enum class LanviTecLocation(val text: String) {
    NEWS_AND_GAME_POPUP("StudioApps"),
    AFTER_GAME("AfterGame")
}
