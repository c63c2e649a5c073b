/*
 * Contract that attaches and detaches a LevelsListView, holds a mutable LevelsListState, and takes
 * user events: background, close, level and locked-level clicks, the reward box, the difficulty
 * choice and the level-up exit.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.game.fragments.MvpView
import ui.levelitems.LevelItem
import ui.levelitems.LevelLockedItem

interface LevelsListView2 : MvpView<LevelsListView> {
    override fun attachView(view: LevelsListView)
    override fun detachView()

    var state: LevelsListState

    fun onBgClick()
    fun onCloseClick()
    fun onLevelClick(item: LevelItem)
    fun onLevelLockedClick(item: LevelLockedItem)
    fun onLevelRewardShowBox()
    fun onDifficultySelected(gameModel: GameModel)
    fun onLevelUpExit(levelUpInfo: LevelUpInfo)
}
