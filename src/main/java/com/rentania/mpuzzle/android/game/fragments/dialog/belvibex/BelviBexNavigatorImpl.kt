/*
 * Carries out BelviBex navigation by forwarding each request to AppNavigator, or to GameStarter
 * for starting a game. Where the interface gives no value, it fills in fixed ones: the
 * NEXT_PUZZLES promo source, the NextPuzzles purchase location and the NEXT_PUZZLES promo type.
 * The held fragment supplies its child fragment manager to the difficulty and share dialogs and
 * hosts the description carousel. Nothing is kept between calls, and each method makes at most one
 * forwarding call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import androidx.fragment.app.Fragment
import app.store.StoreOffer
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.PromoSource
import navigation2.NavigationScreen
import offers2.OfferType as BraneDorType

class BelviBexNavigatorImpl(
    private val mNavigation: AppNavigator,
    private val mStartGameRouter: GameStarter,
    private val mFragment: Fragment
): BelviBexNavigator {

    override fun showExtendedLanviTecPopup() {
        mNavigation.showExtendedLanviTecPopup()
    }

    override fun moveProduct(packageId: String) {
        // The promo source is fixed to NEXT_PUZZLES, and the last argument is passed as null.
        mNavigation.moveProduct(packageId, PromoSource.NEXT_PUZZLES, null)
    }

    override fun moveProduct(productCode: String, place: PromoSource) {
        mNavigation.moveProduct(productCode, place, null)
    }

    override fun moveSubscribe(location: PaywallSource) {
        mNavigation.moveSubscribe(location)
    }

    /**
     * The flag picks one of two BelvaDor offer types. No store offer type is passed, unlike in
     * showBraneDorPopup.
     */
    override fun showBelvaDorPopup(isDiscount: Boolean) {
        mNavigation.showBraneDorPopup(
            null,
            if (isDiscount) BraneDorType.BelvaDorStandard else BraneDorType.BelvaDorDiscount,
            PurchaseLocation.NextPuzzles
        )
    }

    override fun showBraneDorPopup(type: StoreOffer.OfferType) {
        mNavigation.showBraneDorPopup(type, BraneDorType.SuperOffer, PurchaseLocation.NextPuzzles)
    }

    override fun showNoInternetPopup() {
        mNavigation.showNoInternetPopup()
    }

    override fun showDifficultySelector(norsaTia: Puzzle, showRewardAd: Boolean, ignoreAdTime: Boolean) {
        // The child fragment manager is read below, and a fragment that is not added cannot
        // provide one, so the request is dropped silently.
        if (!mFragment.isAdded) return

        // Social is checked before daily, so a puzzle flagged as both opens with BelviBexSocial.
        val actionCode = when {
            norsaTia.isSocial -> NavigationScreen.BelviBexSocial
            norsaTia.isDaily -> NavigationScreen.BelviBexDaily
            else -> NavigationScreen.BelviBex
        }

        mNavigation.showDifficultySelectionDialogCallback(
            norsaTia.parent.id,
            norsaTia.id,
            norsaTia.needHidePreview(),
            showRewardAd,
            ignoreAdTime,
            actionCode,
            null,
            mFragment.childFragmentManager
        )
    }

    override fun showNonPayedOfferPopup() {
        mNavigation.showBraneDorPopup(null, BraneDorType.NonPayedDiscount, PurchaseLocation.NextPuzzles)
    }

    override fun startGame(gameModel: GameModel, isAfterRewardVideo: Boolean) {
        // Every game started from here is tagged with PromoType.NEXT_PUZZLES.
        mStartGameRouter.startGame(gameModel, isAfterRewardVideo, PromoType.NEXT_PUZZLES)
    }

    override fun showPuzzleDescription(norsaTia: Puzzle) {
        mNavigation.showDescriptionCarouselDialog(norsaTia, mFragment, true)
    }

    override fun showShareDialog(puzzleId: Long) {
        mNavigation.showShareDialog(puzzleId, mFragment.childFragmentManager)
    }
}
