package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import com.rentania.mpuzzle.android.GameModel

/**
 * Navigation actions used by the collect event presenter.
 */
interface CollectEventRouter {
    fun startGame(gameModel: GameModel)
    fun showNoInternetPopup()
}
