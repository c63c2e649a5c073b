/*
 * Holds a coroutine scope, an offer system state and a coin offer type, and combines them with
 * per-call billing, shop, offer and manager dependencies to build an OfferConfirmPresenter.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import offers2.OfferType as OfferSystemState
import app.belvador.BelvaDorManager

class OfferStateFactory(
    private val coroutineScope: CoroutineScope,
    private val offerSystemState: OfferSystemState,
    private val offerType: CoinOfferType,
) {
    /**
     * Each call builds a new presenter and returns it as its ProgressView type.
     */
    fun createOffer(
        billingSystem: BillingSystem2,
        dataController: ShopRepository,
        braneDorManager: OfferRepository,
        belvaDorManager: BelvaDorManager,
        refreshBraneDorPrice: Action3
    ): ProgressView = OfferConfirmPresenter(
        coroutineScope,
        billingSystem,
        dataController,
        braneDorManager,
        belvaDorManager,
        offerSystemState,
        offerType,
        refreshBraneDorPrice
    )
}
