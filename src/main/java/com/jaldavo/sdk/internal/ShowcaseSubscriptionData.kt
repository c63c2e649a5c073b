/*
 * Subscription feed entry carrying a mutable trial flag; any two instances count as the same type
 * whatever their fields hold.
 */
package com.jaldavo.sdk.internal

internal data class ShowcaseSubscriptionData(
  var is7TrialActive: Boolean,
  override val navigationAction: ShowcaseNavigationAction
) : ShowcaseData(navigationAction) {

  override fun isSameType(other: NavigationItem) = other is ShowcaseSubscriptionData

  override fun getItemType() = FeedItemType.SUBSCRIPTION
}
