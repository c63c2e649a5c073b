/*
 * Marks whether the level-up dialog is on its first show or already shown.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

enum class LevelUpState {
    FIRST_SHOW, SHOWN
}
