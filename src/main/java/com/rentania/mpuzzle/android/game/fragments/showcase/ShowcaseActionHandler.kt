/*
 * Turns showcase screen actions into calls on an AppNavigator, so the showcase code only sees the
 * ShowcaseNavigator contract. Most methods pass their arguments straight through. The dialog
 * methods hand over the child fragment manager of listenerFragment, so those dialogs are hosted
 * inside that fragment. The delete popups receive the fragment itself. The showMode given at
 * construction decides where the two collection shortcuts lead.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.PromoSource
import navigation2.NavigationScreen
import subscription.offers.SubscriptionOffer

class ShowcaseActionHandler(
    val navigationListener: AppNavigator,
    private val listenerFragment: Fragment,
    private val showMode: PackageLayoutMode
) : ShowcaseNavigator {
    override fun moveSubscription() {
        navigationListener.moveSubscribe(
            PaywallSource.SubscriptionBlock
        )
    }

    override fun showSubscriptionOffer(offer: SubscriptionOffer) {
        navigationListener.showSubscriptionOffer(
            offer,
            listenerFragment.childFragmentManager
        )
    }

    override fun moveProduct(
        productCode: String,
        fromLocation: PromoSource?,
        blockId: Long
    ) {
        navigationListener.moveProductFromShowcase(
            productCode,
            fromLocation,
            null,
            blockId
        )
    }

    override fun moveBlockSinglePuzzles(blockId: Long) {
        navigationListener.movePuzzleSelectorSinglePuzzlesBlock(blockId)
    }

    override fun moveSinglePuzzlesPackage() {
        navigationListener.movePuzzleSelectorSinglePuzzles()
    }

    /**
     * In SEPARATE mode this just returns to the previous screen; in any other mode it opens the
     * MAIN packages list. The identity check is exact because each enum entry is a single
     * instance.
     */
    override fun moveMyCollection() {
        if (showMode === PackageLayoutMode.SEPARATE) navigationListener.moveBack()
        else navigationListener.movePackages(PackagesCollectionType.MAIN)
    }

    override fun moveStartedPuzzles() {
        navigationListener.movePuzzleSelectorStartedPuzzles()
    }

    override fun moveMyCollectionCreated() {
        // Goes through movePackage, so this opens the puzzle selector with the fixed id -3L.
        movePackage(-3L)
    }

    /**
     * Same rule as moveMyCollection, except that outside SEPARATE mode it opens the ASSEMBLED
     * list. In SEPARATE mode both methods take the identical back step.
     */
    override fun moveMyCollectionAssembled() {
        if (showMode === PackageLayoutMode.SEPARATE) navigationListener.moveBack()
        else navigationListener.movePackages(PackagesCollectionType.ASSEMBLED)
    }

    override fun moveMyCollectionPackage(packageId: Long) {
        movePackage(packageId)
    }

    override fun moveCategory(id: Long) {
        // toInt keeps only the low 32 bits, so an id beyond the Int range reaches the navigator as
        // another number, e.g. 4294967297 becomes 1.
        navigationListener.moveCategory(id.toInt(), null)
    }

    override fun movePackage(id: Long) {
        navigationListener.movePuzzleSelector(id)
    }

    override fun moveOther(link: String) {
        navigationListener.openUrl(link)
    }

    override fun moveShop() {
        navigationListener.moveShop()
    }

    override fun moveSocialPage() {
        navigationListener.moveFeed(null, null)
    }

    override fun showDifficultySelection(
        norsaTia: Puzzle,
        showAd: Boolean,
        ignoreAdTime: Boolean,
        location: NavigationScreen
    ) {
        // The dialog receives the puzzle's parent id and its own id rather than the Puzzle object.
        // needHidePreview is evaluated now, at call time.
        navigationListener.showDifficultySelectionDialog(
            null,
            norsaTia.parent.id,
            norsaTia.id,
            norsaTia.needHidePreview(),
            showAd,
            location,
            ignoreAdTime,
            null,
            listenerFragment.childFragmentManager
        )
    }

    override fun showNoAds() {
        navigationListener.showNoAdsPackDialog()
    }

    override fun showNoInternetPopup() {
        navigationListener.showNoInternetPopup()
    }

    override fun showProductDownloadDeletePopup(packageCode: String) {
        navigationListener.showProductDownloadDeletePopup(
            packageCode,
            listenerFragment
        )
    }

    override fun showPuzzleProgressDeleteConfirmPopup(puzzleId: Long) {
        navigationListener.showPuzzleProgressDeleteConfirmPopup(
            puzzleId,
            listenerFragment
        )
    }
}
