/*
 * Declares the navigation a levels list can trigger: difficulty selection for a puzzle, starting a
 * game, and showing a level-up.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.GameModel

interface LevelsListRouter {
    fun showDifficultySelection(packageId: Long, puzzleId: Long)
    fun startGame(gameModel: GameModel)
    fun showLevelUp(levelUpInfo: LevelUpInfo, iconData: LevelsListItemIconData)
}
