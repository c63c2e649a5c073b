package com.rentania.mpuzzle.android

import com.rentania.presentation.plans.SubscriptionEvent
import kotlinx.coroutines.flow.FlowCollector

private class ShopStateCollector(private val presenter: GamePresenterImpl): FlowCollector<SubscriptionEvent> {

    /**
     * Only ShopOpened changes state; shopWasOpened is set here but never reset.
     */
    override suspend fun emit(value: SubscriptionEvent) {
        when(value){
            SubscriptionEvent.ShopOpened -> presenter.state.shopWasOpened = true
        }
    }
}
