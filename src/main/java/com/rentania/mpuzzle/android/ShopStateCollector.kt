package com.rentania.mpuzzle.android

import com.rentania.presentation.plans.SubscriptionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ShopStateCollector(private val presenter: GamePresenterImpl): FlowCollector<SubscriptionEvent> {

    /**
     * The event (sent once a plan purchase starts) marks the shop as opened; shopWasOpened is set here but never reset.
     */
    override suspend fun emit(value: SubscriptionEvent) {
        when(value){
            SubscriptionEvent.DefaultEvent -> presenter.state.shopWasOpened = true
        }
    }
}
