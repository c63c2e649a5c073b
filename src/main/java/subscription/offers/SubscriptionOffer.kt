/*
 * Common serializable base of the sealed set of subscription offers, each ending at finishTime.
 */
package subscription.offers

import java.io.Serializable

sealed interface SubscriptionOffer : Serializable {
    val finishTime: Long
}
