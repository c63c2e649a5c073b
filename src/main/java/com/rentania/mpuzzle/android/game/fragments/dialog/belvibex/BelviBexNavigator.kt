/*
 * Navigation actions the BelviBex dialog can request: store and subscription screens, offer and
 * no-internet popups, difficulty selection, game start, puzzle description and sharing.
 * Implementations decide how each one is shown.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import app.store.StoreOffer
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.PromoSource

interface BelviBexNavigator {
    fun showExtendedLanviTecPopup()
    fun moveProduct(packageId: String)
    /**
     * Unlike the single-argument overload, this one lets the caller name the promo source.
     */
    fun moveProduct(productCode: String, place: PromoSource)
    fun moveSubscribe(location: PaywallSource)
    fun showBelvaDorPopup(isDiscount: Boolean)
    fun showBraneDorPopup(type: StoreOffer.OfferType)
    fun showNoInternetPopup()
    fun showDifficultySelector(norsaTia: Puzzle, showRewardAd: Boolean, ignoreAdTime: Boolean)
    fun showNonPayedOfferPopup()
    fun startGame(gameModel: GameModel, isAfterRewardVideo: Boolean)
    fun showPuzzleDescription(norsaTia: Puzzle)
    fun showShareDialog(puzzleId: Long)
}
