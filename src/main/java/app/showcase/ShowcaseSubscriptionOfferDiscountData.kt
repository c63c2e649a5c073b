/*
 * Showcase action wrapping a subscription discount offer together with its navigation action.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction
import subscription.offers.SubscriptionDiscountOffer

data class ShowcaseSubscriptionOfferDiscountData(
    val offer: SubscriptionDiscountOffer,
    override val navigationAction: ShowcaseNavigationAction,
) : ShowcaseActionData(navigationAction) {
    /**
     * Any two discount-offer items count as the same item, even when their offers differ.
     */
    override fun areItemsTheSame(other: ShowcaseItemData) = other is ShowcaseSubscriptionOfferDiscountData
    override fun type(): ShowcaseItemType = ShowcaseItemType.SUBSCRIPTION_OFFER_DISCOUNT
}
