/*
 * Sealed base for premium-feature description entries; subclasses derive iconUri from their own
 * icon source.
 */
package app.subscription.description

import android.net.Uri
import com.rentania.domain.PremiumFeature

sealed class SubscriptionDescriptionItem(
	open val title: String,
	open val description: String,
	open val action: PremiumFeature,
	open var isClickable: Boolean = true
) {
	abstract val iconUri: Uri
}
