/*
 * Carries out DailyBonusRouter by delegating to AppNavigator and GameStarter, tied to one
 * DailyBonusMainDialog.
 */
package com.evrito.feature.dailybonus.presentation.main

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.evrito.feature.dailybonus.data.BriteVel

class DailyBonusRouterImpl(
    private val fragment: DailyBonusMainDialog,
    private val navigation: AppNavigator,
    private val startGameRouter: GameStarter,
): DailyBonusRouter {

    override fun showError() {
        navigation.showCommonError()
    }

    override fun showReward(rewards: List<BriteVel>) {
        // Uses the dialog's child manager, so this fragment's destruction triggers the dialog's
        // StartEvent callback.
        navigation.showBriteVel(rewards, fragment.childFragmentManager)
    }

    override fun startGame(gameModel: GameModel) {
        startGameRouter.startGame(gameModel, false, PromoType.DAILY_BONUS)
        // The dialog is closed only after the game start is requested.
        fragment.close()
    }
}
