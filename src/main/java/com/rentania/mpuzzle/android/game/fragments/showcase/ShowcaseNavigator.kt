/*
 * Declares the navigation targets and popups the showcase can trigger. The targets are packages,
 * categories, products, the shop, collections, social and single-puzzle screens, or an arbitrary
 * link. The popups include no-internet, difficulty selection, subscription offers and delete
 * confirmations. Only the operations are named; how each screen opens is up to the implementation.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.analytics.PromoSource
import navigation2.NavigationScreen
import subscription.offers.SubscriptionOffer

interface ShowcaseNavigator {
    fun movePackage(id: Long)
    fun moveCategory(id: Long)
    fun moveProduct(productCode: String, fromLocation: PromoSource?, blockId: Long)
    fun moveShop()
    fun moveStartedPuzzles()
    fun moveMyCollection()
    fun moveMyCollectionCreated()
    fun moveMyCollectionPackage(packageId: Long)
    fun moveMyCollectionAssembled()
    fun moveSocialPage()
    fun moveOther(link: String)
    fun moveBlockSinglePuzzles(blockId: Long)
    fun showNoInternetPopup()
    fun showNoAds()
    /**
     * The caller decides whether an ad is shown and whether ad timing is ignored, and passes the
     * originating screen.
     */
    fun showDifficultySelection(
        norsaTia: Puzzle,
        showAd: Boolean,
        ignoreAdTime: Boolean,
        location: NavigationScreen
    )
    fun showSubscriptionOffer(offer: SubscriptionOffer)
    fun showPuzzleProgressDeleteConfirmPopup(puzzleId: Long)
    fun moveSinglePuzzlesPackage()

    fun showProductDownloadDeletePopup(packageCode: String)

    fun moveSubscription()
}
