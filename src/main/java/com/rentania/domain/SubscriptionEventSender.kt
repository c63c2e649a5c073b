package com.rentania.domain

import com.rentania.utils.analytics.SubscriptionInfo

/**
 * The price-dialog event takes the PremiumFeature the dialog relates to.
 */
interface SubscriptionEventSender {

  /**
   * Send event about success opened SubscriptionDialog
   */
  fun sendSubscriptionDlgOpenedEvent(subscribeInfo: SubscriptionInfo)

  /**
   * Send subscription price dialog opened event
   */
  fun sendSubscriptionPriceDlgOpened(subscriptionNewAction: PremiumFeature)
}
