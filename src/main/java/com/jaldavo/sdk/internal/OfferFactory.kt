/*
 * Builds a presenter for the ad-disable offer. The coroutine scope and entry point are fixed when
 * the factory is created, and the remaining dependencies come from each call.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider

class OfferFactory(
    private val coroutineScope: CoroutineScope,
    private val from: EntryPoint,
) {

    /**
     * Returns a new AdDisableOfferPresenter on every call, with the factory's from value passed in
     * as origin.
     */
    fun createOffer(
        billingSystem: BillingSystem2,
        velnoNixManager: ConsentController,
        behaviourManager: BehaviourConfig,
        adDisableOfferEventProvider: AdDisableOfferEventProvider,
        subscriptionInteractor: ProductRepository,
        evritoAnalyticsManager: AnalyticsManager
    ): AdDisableOfferContract {
        return AdDisableOfferPresenter(
            coroutineScope = coroutineScope,
            billingSystem = billingSystem,
            velnoNixManager = velnoNixManager,
            behaviourManager = behaviourManager,
            origin = from,
            subscriptionInteractor = subscriptionInteractor,
                adDisableOfferEventProvider = adDisableOfferEventProvider,
            evritoAnalyticsManager = evritoAnalyticsManager
        )
    }
}
