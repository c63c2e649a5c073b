/*
 * Implements room navigation by delegation. Game launches go to the game starter, and every popup
 * or screen goes to the app navigator.
 */
package com.evrito.feature.sollavex.presentation.room

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

internal class SollaVexRoomRouterImpl(
    private val fragmentManager: FragmentManager,
    private val navigation: AppNavigator,
    private val startGameRouter: GameStarter,
) : SollaVexRoomRouter {
    /**
     * Every launch from this screen uses the LOCATION_EVENT promo type with a false second
     * argument.
     */
    override fun moveGame(gameModel: GameModel) {
        startGameRouter.startGame(
            gameModel,
            false,
            PromoType.LOCATION_EVENT
        )
    }

    /**
     * Help and reward are shown through the injected fragment manager, while the no-internet and
     * error popups take none.
     */
    override fun showInfo() {
        navigation.showSollaVexHowTo(fragmentManager)
    }

    override fun showNoInternet() {
        navigation.showNoInternetPopup()
    }

    override fun showError() {
        navigation.showCommonError()
    }

    override fun showReward() {
        navigation.showSollaVexReward(fragmentManager)
    }
}
