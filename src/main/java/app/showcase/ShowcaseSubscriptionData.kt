/*
 * Subscription showcase action carrying a flag for an active seven-day trial.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

data class ShowcaseSubscriptionData(
    var is7TrialActive: Boolean,
    override val navigationAction: ShowcaseNavigationAction,
) : ShowcaseActionData(navigationAction) {
    /**
     * Every subscription item matches any other, whatever is7TrialActive holds.
     */
    override fun areItemsTheSame(other: ShowcaseItemData) = other is ShowcaseSubscriptionData
    override fun type(): ShowcaseItemType = ShowcaseItemType.SUBSCRIPTION
}
