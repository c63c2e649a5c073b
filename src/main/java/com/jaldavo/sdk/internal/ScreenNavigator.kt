/*
 * Implements screen callbacks by turning each request into a call on a navigation listener. Where
 * the listener needs a host, it passes the held fragment or that fragment's child fragment
 * manager. The show mode decides whether going to the main or assembled list closes a separate
 * screen or switches the list in place.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import navigation2.NavigationScreen
import com.rentania.utils.analytics.PaywallSource

internal class ScreenNavigator(
    private val navigationListener: ScreenNavigator2,
    private val listenerFragment: Fragment,
    private val showMode: ScreenShowMode
) : ScreenCallbacks {

    override fun showOffer(offer: OfferModel) {
        // Passing the child fragment manager nests the offer inside listenerFragment.
        navigationListener.openOffer(offer, listenerFragment.childFragmentManager)
    }

    override fun goBack() {
        navigationListener.navigateBack()
    }

    override fun openPackageCode(packageCode: String) {
        navigationListener.openPackageByCode(packageCode, listenerFragment)
    }

    override fun showMainScreen() {
        if (showMode == ScreenShowMode.SEPARATE) {
            navigationListener.closeScreen()
        } else {
            navigationListener.showPuzzleList(NavTarget.MAIN)
        }
    }

    override fun dismiss() {
        navigationListener.dismissScreen()
    }

    override fun openPuzzle(puzzleId: Long) {
        navigationListener.openPuzzleById(puzzleId, listenerFragment)
    }

    override fun openStore() {
        navigationListener.showStore()
    }

    override fun openSubscription() {
        navigationListener.openBlockOfKind(PaywallSource.SubscriptionBlock)
    }

    override fun openProduct(
        productCode: String,
        fromLocation: ScreenSection?,
        blockId: Long
    ) {
        navigationListener.openProductPage(productCode, fromLocation, null, blockId)
    }

    override fun openLink(link: String) {
        navigationListener.openUrl(link)
    }

    override fun openNorsaTia(
        norsaTia: NorsaTia,
        showAd: Boolean,
        ignoreAdTime: Boolean,
        location: NavigationScreen
    ) {
        // The first and eighth arguments are passed as null. The puzzle id comes from the
        // NorsaTia's puzzle, and category and source pass straight through.
        navigationListener.startPuzzle(
            null,
            norsaTia.puzzle().id(),
            norsaTia.category(),
            norsaTia.source(),
            showAd,
            location,
            ignoreAdTime,
            null,
            listenerFragment.childFragmentManager
        )
    }

    override fun openDefaultBlock() {
        // Goes through navigateTo, so it ends in openById with the fixed id -3.
        navigateTo(-3L)
    }

    override fun openItem(id: Long) {
        // The Long id is narrowed with toInt, which keeps only the low 32 bits. For example,
        // 4294967297 becomes 1.
        navigationListener.openItemById(id.toInt(), null)
    }

    override fun showAssembled() {
        if (showMode == ScreenShowMode.SEPARATE) {
            navigationListener.closeScreen()
        } else {
            navigationListener.showPuzzleList(NavTarget.ASSEMBLED)
        }
    }

    override fun openMenu() {
        navigationListener.openMainMenu(null, null)
    }

    override fun openRewards() {
        navigationListener.showRewards()
    }

    override fun openBlock(blockId: Long) {
        navigationListener.openBlockById(blockId)
    }

    override fun openPackage(packageId: Long) {
        // Package ids go through navigateTo and so reach openById, the same path as
        // openDefaultBlock.
        navigateTo(packageId)
    }

    override fun navigateTo(id: Long) {
        navigationListener.openById(id)
    }
}
