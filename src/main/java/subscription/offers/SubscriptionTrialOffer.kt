/*
 * A trial subscription offer defined only by its finishTime; toString prints that single field.
 */
package subscription.offers

data class SubscriptionTrialOffer(
    override val finishTime: Long
) : SubscriptionOffer {

    override fun toString(): String {
        return "SubscriptionTrialOffer(finishTime=$finishTime)"
    }
}
