/*
 * Implements DifficultySelectionView2 by handing each request to one of four injected
 * collaborators: the game starter, the app navigator, the not-enough-coins view, or the reward
 * callback. The class holds no state of its own, and every method makes exactly one delegating
 * call, so calls may come in any order. Some methods pin arguments the interface does not take,
 * such as the ad placement or the promo source.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.PromoSource
import ads.AdRequestInfo
import navigation2.NavigationScreen

// Routes navigation requests of the difficulty selection dialog to the app's navigators.
class DifficultySelectionNavigator(
    private val dialog: BaseDialogFragment,
    private val navigationListener: AppNavigator,
    private val startGameRouter: GameStarter,
    private val coinsRouter: NotEnoughCoinsView,
    private val showAdLoaderPopupNavigator: RewardCallback,
) : DifficultySelectionView2 {

    override fun startGame(gameModel: GameModel, gameListener: PuzzleListener?, isAfterRewardVideo: Boolean, sourceStartPuzzle: PromoType?) {
        // All four arguments are forwarded unchanged, including a null listener or null source.
        startGameRouter.startGameFromGameListener(gameModel, gameListener, isAfterRewardVideo, sourceStartPuzzle)
    }

    override fun startGameFromTutorialPuzzleSelector(gameModel: GameModel, gameListener: PuzzleListener?, isAfterRewardVideo: Boolean, location: NavigationScreen, needPopBackStack: Boolean) {
        // The start source is always PromoType.TUTORIAL, and location is not forwarded;
        // needPopBackStack goes through as given.
        startGameRouter.startGameFromPuzzleSelector(gameModel, gameListener, isAfterRewardVideo, needPopBackStack, PromoType.TUTORIAL)
    }

    override fun showStory(norsaTia: Puzzle) {
        navigationListener.showDescriptionCarouselDialog(norsaTia)
    }

    override fun showRewardVideo(rewardInfo: AdRequestInfo) {
        // The owning dialog is passed along with the request info.
        showAdLoaderPopupNavigator.invoke(dialog, rewardInfo)
    }

    override fun showAdDisableOfferPopup() {
        // The placement is always AdPlacement.DIFFICULTY.
        navigationListener.showAdDisableOfferPopup(AdPlacement.DIFFICULTY)
    }

    override fun showNoInternet() {
        navigationListener.showNoInternetPopup()
    }

    override fun showBuyCoins() {
        coinsRouter.showNotEnoughCoins()
    }

    override fun moveSubscribe(fromLocation: PaywallSource) {
        navigationListener.moveSubscribe(fromLocation);
    }

    override fun moveAnniversaryPack(productCode: String) {
        // The promo source is always DIFFICULTY_SELECTOR_ANNIVERSARY, and the third argument is
        // passed as null.
        navigationListener.moveProduct(productCode, PromoSource.DIFFICULTY_SELECTOR_ANNIVERSARY, null)
    }
}
