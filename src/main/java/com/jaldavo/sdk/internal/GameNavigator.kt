/*
 * Passes game events on: a game-model update goes to onSecondResult with false and the GARDENER
 * promo type, and the end of a game goes to the navigator.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PromoType

class GameNavigator(
    private val gameRouter: PlayerRequestCallback,
    private val navigation: ScreenNavigator2
) : GameEventListener {

    override fun onGameModelUpdated(gameModel: GameModel) {
        gameRouter.onSecondResult(gameModel, false, PromoType.GARDENER)
    }

    override fun onGameFinished() {
        navigation.onGameFinished()
    }
}
