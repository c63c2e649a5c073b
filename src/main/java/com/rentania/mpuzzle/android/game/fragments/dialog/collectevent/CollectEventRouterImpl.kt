package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

/**
 * Forwards router calls to GameStarter and AppNavigator.
 */
class CollectEventRouterImpl(
    private val gameRouter: GameStarter,
    private val navigation: AppNavigator
) : CollectEventRouter {
    
    override fun startGame(gameModel: GameModel) {
        // Every game from this popup starts with false and PromoType.GARDENER.
        gameRouter.startGame(gameModel, false, PromoType.GARDENER)
    }

    override fun showNoInternetPopup() {
        navigation.showNoInternetPopup()
    }
}
