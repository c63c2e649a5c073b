/*
 * Adapts SubscriptionPopupHandler to ScreenNavigator2. showPopup forwards its three arguments
 * together with the FragmentManager given at construction, and dismiss forwards directly. The
 * adapter keeps no state of its own, so the popup's lifetime rests with the navigator.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import com.rentania.domain.EventType
import com.rentania.utils.analytics.SubscriptionInfo

class SubscriptionNavigatorImpl(
    private val navigation: ScreenNavigator2,
    private val fragmentManager: FragmentManager,
) : SubscriptionPopupHandler {

    override fun showPopup(
        subscribeInfo: SubscriptionInfo,
        subscriptionPopupType: EventType,
        subscriptionNewAction: ActionType2,
    ) {
        navigation.showPopup(
            subscribeInfo = subscribeInfo,
            subscriptionPopupType = subscriptionPopupType,
            subscriptionNewAction = subscriptionNewAction,
            fragmentManager = fragmentManager
        )
    }

    override fun dismiss() {
        navigation.dismiss()
    }
}
