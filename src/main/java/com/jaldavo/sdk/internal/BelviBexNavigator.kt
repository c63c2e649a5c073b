/*
 * Implements BelviBexRouter by passing each request to the NavigationListener, except game starts,
 * which go to the PlayerRequestCallback. Every offer opened here is tagged
 * PlacementType2.NextPuzzles, and openPackage always uses ScreenSection.NEXT_PUZZLES, while
 * openProduct passes the caller's section. Puzzle screens are opened through the held fragment's
 * child fragment manager. The class keeps no state beyond its three collaborators.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.activities.NavigationListener
import offers2.OfferType as OfferSystemState
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.PromoType
import com.rentania.utils.analytics.PaywallSource

class BelviBexNavigator(
    private val mNavigation: NavigationListener,
    private val mStartGameRouter: PlayerRequestCallback,
    private val mFragment: Fragment
) : BelviBexRouter {

    /**
     * The third argument to openPurchase is always null here and in openPackage.
     */
    override fun openProduct(productCode: String, place: ScreenSection) {
        mNavigation.openPurchase(productCode, place, null)
    }

    override fun goBack() {
        mNavigation.navigateBack()
    }

    override fun openLocation(location: PaywallSource) {
        mNavigation.navigateTo(location)
    }

    override fun openSuperOffer(type: CoinOffer.CoinOfferType) {
        mNavigation.openOffer(type, OfferSystemState.SuperOffer, PlacementType2.NextPuzzles)
    }

    override fun openBelvaDor(isDiscount: Boolean) {
        val offerType = if (isDiscount) OfferSystemState.BelvaDorStandard else OfferSystemState.BelvaDorDiscount
        mNavigation.openOffer(null, offerType, PlacementType2.NextPuzzles)
    }

    override fun startGame(gameModel: GameModel, isAfterRewardVideo: Boolean) {
        // Every start from this screen is tagged with PromoType.NEXT_PUZZLES.
        mStartGameRouter.onSecondResult(gameModel, isAfterRewardVideo, PromoType.NEXT_PUZZLES)
    }

    override fun openPuzzle(
        norsaTia: NorsaTia,
        showRewardAd: Boolean,
        ignoreAdTime: Boolean
    ) {
        // childFragmentManager throws on a fragment that is not attached, so the launch is dropped
        // silently before it is read.
        if (!mFragment.isAdded) {
            return
        }
        // Social is checked before daily, so a puzzle matching both opens as BelviBexSocial.
        val caller = when {
            norsaTia.isSocial() -> NavigationScreen.BelviBexSocial
            norsaTia.isDaily() -> NavigationScreen.BelviBexDaily
            else -> NavigationScreen.BelviBex
        }
        // The pack id, puzzle id and settings all come from the same NorsaTia, and caller records
        // which variant of the screen started it.
        mNavigation.startPuzzle(
            norsaTia.getPack().getId(),
            norsaTia.getPuzzleId(),
            norsaTia.getPuzzleSettings(),
            showRewardAd,
            ignoreAdTime,
            caller,
            null,
            mFragment.childFragmentManager
        )
    }

    override fun openNonPayedDiscount() {
        mNavigation.openOffer(null, OfferSystemState.NonPayedDiscount, PlacementType2.NextPuzzles)
    }

    override fun openPackage(packageId: String) {
        mNavigation.openPurchase(packageId, ScreenSection.NEXT_PUZZLES, null)
    }

    override fun closeScreen() {
        mNavigation.closeCurrentScreen()
    }

    override fun showPuzzleDetails(norsaTia: NorsaTia) {
        // Hands over the fragment itself together with a fixed true flag.
        mNavigation.showPuzzleDetails(norsaTia, mFragment, true)
    }

    override fun openPuzzleById(puzzleId: Long) {
        mNavigation.openPuzzleById(puzzleId, mFragment.childFragmentManager)
    }
}
