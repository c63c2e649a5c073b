/*
 * Builds the subscription discount offer presenter and its router. The factory holds the coroutine
 * scope and offer shared by every presenter it creates, while the caller supplies the managers,
 * billing and device helpers on each call. createRouter wraps a navigation listener in a
 * NavigationController, whose NavigationAction type matches createPresenter's router parameter.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.NavigationAction

class SubscriptionFactory(
    private val coroutineScope: CoroutineScope,
    private val offer: SubscriptionOffer2
) {

    fun createPresenter(
        subscriptionOfferManager: SnapshotStore,
        subscriptionInteractor: ProductRepository,
        maintenanceManager: MaintenanceManager,
        router: NavigationAction,
        billingSystem: BillingSystem,
        deviceHelper: DeviceHelper
    ): DiscountOfferPresenter {
        return SubscriptionDiscountOfferPresenter(
            coroutineScope,
            offer,
            subscriptionOfferManager,
            subscriptionInteractor,
            maintenanceManager,
            router,
            billingSystem,
            deviceHelper)
    }

    fun createRouter(navigationListener: NavigationListener): NavigationAction {
        return NavigationController(navigationListener)
    }
}
