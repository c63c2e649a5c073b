/*
 * Showcase action wrapping a subscription trial offer together with its navigation action.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction
import subscription.offers.SubscriptionTrialOffer

data class ShowcaseSubscriptionOfferTrialData(
    val offer: SubscriptionTrialOffer,
    override val navigationAction: ShowcaseNavigationAction,
) : ShowcaseActionData(navigationAction) {
    /**
     * Any two trial-offer items count as the same item, whichever offer each one holds.
     */
    override fun areItemsTheSame(other: ShowcaseItemData) = other is ShowcaseSubscriptionOfferTrialData
    override fun type(): ShowcaseItemType = ShowcaseItemType.SUBSCRIPTION_OFFER_TRIAL
}
