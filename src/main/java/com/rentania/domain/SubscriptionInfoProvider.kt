package com.rentania.domain

import com.rentania.utils.analytics.SubscriptionInfo

/**
 * Read-only values: subscription info and whether the dialog action was accepted.
 */
interface SubscriptionInfoProvider {

  /**
   * Return subscription info
   */
  val subscribeInfo: SubscriptionInfo

  /**
   * Returns true if the dialog action was accepted
   */
  val isDialogActionAccepted: Boolean
}
