/*
 * Implements DifficultySelectionView2 by forwarding each call to one of four collaborators: screen
 * changes go to the navigation listener, game starts go to the PlayerRequestCallback, the coins
 * screen goes to NotEnoughCoinsView, and rewards go to the RewardDisplay with the owning dialog as
 * host. It keeps no state of its own, so each call takes effect at once and calls may come in any
 * order.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.activities.NavigationListener
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.PromoType
import com.rentania.utils.analytics.PaywallSource
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionView2

class DifficultyPopupActionsImpl(
    private val dialog: BaseDialogFragment,
    private val navigationListener: NavigationListener,
    private val startGameRouter: PlayerRequestCallback,
    private val coinsRouter: NotEnoughCoinsView,
    private val showAdLoaderPopupNavigator: RewardDisplay,
) : DifficultySelectionView2 {

    override fun dismiss() {
        navigationListener.goBack()
    }

    override fun showReward(rewardInfo: PlacementInfo) {
        showAdLoaderPopupNavigator.showReward(dialog, rewardInfo)
    }

    override fun openLocation(fromLocation: PaywallSource) {
        navigationListener.openLocation(fromLocation)
    }

    override fun showHome() {
        navigationListener.openHome(EntryPoint.DIFFICULTY)
    }

    /**
     * Opens the coins screen through coinsRouter, while dismiss is what leaves the popup, via
     * goBack.
     */
    override fun showBack() {
        coinsRouter.openCoins()
    }

    override fun startGame(
        gameModel: GameModel,
        gameListener: PuzzleListener?,
        isAfterRewardVideo: Boolean,
        location: NavigationScreen,
        needPopBackStack: Boolean
    ) {
        // The location argument is not passed on. The source sent here is always
        // PromoType.TUTORIAL.
        startGameRouter.onFirstResult(
            gameModel,
            gameListener,
            isAfterRewardVideo,
            needPopBackStack,
            PromoType.TUTORIAL
        )
    }

    override fun showNorsaTia(norsaTia: NorsaTia) {
        navigationListener.showNorsaTia(norsaTia)
    }

    override fun startGamePuzzle(
        gameModel: GameModel,
        gameListener: PuzzleListener?,
        isAfterRewardVideo: Boolean,
        sourceStartPuzzle: PromoType?,
    ) {
        // Unlike startGame, this passes the caller's source through unchanged, and that source may
        // be null.
        startGameRouter.onThirdResult(gameModel, gameListener, isAfterRewardVideo, sourceStartPuzzle)
    }

    override fun openProduct(productCode: String) {
        // Product screens opened from here are tagged with the anniversary difficulty selector
        // section, and the last argument is null.
        navigationListener.openProduct(productCode, ScreenSection.DIFFICULTY_SELECTOR_ANNIVERSARY, null)
    }

}
