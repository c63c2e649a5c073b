/*
 * Enumerates three follow-ups once a difficulty is chosen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

enum class PostSelectAction{
    START_GAME,
    PUZZLE_SELECTOR_TUTORIAL,
    CALLBACK
}
