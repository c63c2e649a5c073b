/*
 * Pairs an offer duration with a subscription offer; Java serialization succeeds only if
 * SubscriptionOffer is serializable too.
 */
package app.blackfriday.offer

import com.rentania.mpuzzle.android.billing.SubscriptionOffer

import java.io.Serializable

data class BlackFridayOfferData(
    val duration: OfferDuration,
    val offerType: SubscriptionOffer
) : Serializable
