/*
 * MVP view contract for the levels list: the presenter shows locked or selected level items,
 * level-up info or a game, reads the current LevelsListState, and drives loading, refresh and
 * close.
 */
package com.jaldavo.sdk.internal

import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListState
import com.rentania.mpuzzle.android.game.fragments.MvpView
import ui.levelitems.LevelLockedItem
import ui.levelitems.LevelItem

interface LevelUpView : MvpView<ItemListView4> {
    fun showItem(item: LevelLockedItem)
    fun showLevelUp(levelUpInfo: LevelUpInfo)
    fun showGame(gameModel: GameModel)
    fun showSelectedItem(item: LevelItem)
    val state: LevelsListState

    fun hideLoading()

    fun refreshView()

    fun onCloseClick()

}
