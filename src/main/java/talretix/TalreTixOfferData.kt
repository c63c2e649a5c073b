/*
 * Serializable value pairing an offer duration with its subscription offer type. Equality compares
 * both fields.
 */
package talretix

import com.rentania.mpuzzle.android.billing.SubscriptionOffer
import java.io.Serializable

data class TalreTixOfferData(
        val duration: OfferDuration,
        val offerType: SubscriptionOffer
) : Serializable
