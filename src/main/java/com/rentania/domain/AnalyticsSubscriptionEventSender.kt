/*
 * Reports subscription dialogs to analytics for SubscriptionEventSender callers. The dialog-opened
 * event is passed whole to EvritoAnalyticsManager. The price-dialog event is built here, with the
 * feature's value as FromLocation, and sent through the same manager.
 */
package com.rentania.domain

import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.SubscriptionInfo

class AnalyticsSubscriptionEventSender(
  private val evritoAnalyticsManager: EvritoAnalyticsManager
) : SubscriptionEventSender {

  override fun sendSubscriptionDlgOpenedEvent(subscribeInfo: SubscriptionInfo) =
    evritoAnalyticsManager.sendSubscriptionDlgOpenedEvent(subscribeInfo)

  override fun sendSubscriptionPriceDlgOpened(subscriptionNewAction: PremiumFeature) {
    // The session id is read from the manager anew on each call.
    AnalyticsEvent(
      "SubscriptionPriceDlgOpened",
      evritoAnalyticsManager.sessionId
    ).apply {
      addParam(EvritoAnalyticsEventParameter("FromLocation", subscriptionNewAction.value))
    }.also {
      evritoAnalyticsManager.sendEvent(it)
    }
  }

  companion object {
  }
}
