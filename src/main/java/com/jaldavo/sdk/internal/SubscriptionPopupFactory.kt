/*
 * Builds the subscription popup's presenter and router. The constructor fixes the popup's scope,
 * subscribe info, optional saved state, event type and fragment manager.
 * createSubscriptionPresenter joins these with the managers passed in to build a
 * SubscriptionNewPresenter. createSubscribeRouter wraps a NavigationListener together with the
 * fragment manager into a SubscriptionNavigatorImpl, whose result fits the presenter's
 * subscribeRouter parameter.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import com.rentania.presentation.description.SubscribePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.domain.EventType

class SubscriptionPopupFactory(
  private val coroutineScope: CoroutineScope,
  private val subscribeInfo: SubscribeInfo,
  private val subscribeState: SubscribeState?,
  private val subscriptionPopupType: EventType,
  private val fragmentManager: FragmentManager
) {
    fun createSubscriptionPresenter(
        subscriptionInteractor: ProductRepository,
        subscribeRouter: SubscriptionPopupHandler,
        offersManager: OffersManager,
        billingSystem: BillingSystem,
        charitySubscriptionManager: CharitySubscriptionManager,
        behaviourManager: BehaviourManager,
        maintenanceManager: MaintenanceManager,
        subscriptionNewAnalyticsManager: SubscriptionHandler,
    ): SubscribePresenter {
        return SubscriptionNewPresenter(
            coroutineScope,
            subscriptionInteractor,
            subscribeRouter,
            subscribeInfo,
            subscribeState,
            subscriptionPopupType,
            offersManager,
            billingSystem,
            charitySubscriptionManager,
            behaviourManager,
            maintenanceManager,
            subscriptionNewAnalyticsManager,
        )
    }

    fun createSubscribeRouter(navigation: NavigationListener): SubscriptionPopupHandler {
        return SubscriptionNavigatorImpl(navigation, fragmentManager)
    }
}
