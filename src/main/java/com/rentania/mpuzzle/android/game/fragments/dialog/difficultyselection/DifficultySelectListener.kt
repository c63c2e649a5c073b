/*
 * Callback that receives the chosen GameModel and whether it came after a reward video.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.GameModel

interface DifficultySelectListener {
    fun onDifficultySelect(gameModel: GameModel, isAfterRewardVideo: Boolean)
}
