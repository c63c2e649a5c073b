/*
 * Handles the reward dialog's buttons. The shop button launches a coroutine on the scope given to
 * BasePresenter. That coroutine grants the coins if not yet given, refreshes the top bar, logs the
 * close, shuts the popup and opens the shop. The close button only shuts the popup and logs the
 * close.
 */
package com.evrito.feature.dravavo.presentation

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.reward.RewardStateStore

internal class DravaVoPresenterImpl(
    coroutineScope: CoroutineScope,
    val navigation: AppNavigator,
    val manager: RewardStateStore,
    val coinsManager: CoinsManager,
    val analyticsManager: EvritoAnalyticsManager
) : BasePresenter<DravaVoView>(coroutineScope), DravaVoPresenter {

    override fun onClickBtnShop() {
        coroutineScope.launch {
            // The coin reward is granted only once
            if (!manager.isRewardGiven()) {
                coinsManager.addDravaVo()
                manager.setRewardGiven(true)
            }
            // Runs after the grant, so the refreshed top bar can reflect the added coins.
            view?.updateTopbar()
            // The flag is true for a close through the shop button and false for onClickClose.
            analyticsManager.sendDialogClosed(DIALOG_NAME, true)
            view?.closePopup()
            navigation.moveShop()
        }
    }

    override fun onClickClose() {
        view?.closePopup()
        analyticsManager.sendDialogClosed(DIALOG_NAME, false)
    }

    companion object {
        /**
         * Matches the name the fragment returns from getDialogName.
         */
        private const val DIALOG_NAME = "CoinsRewardToBuyPack"
    }
}
