/*
 * Enumerates the four button statuses: new game, continue, get VIP, replay.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

enum class ButtonStatus {
    NEW_GAME,
    CONTINUE,
    GET_VIP,
    REPLAY,
}
