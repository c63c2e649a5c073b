/*
 * Description entry whose icon is a local file; title, description, action and isClickable pass
 * through to the sealed base.
 */
package app.subscription.description

import android.net.Uri
import com.rentania.domain.PremiumFeature
import java.io.File

data class SubscriptionDescriptionItemImageFile(
	val iconFile: File? = null,
	override val title: String,
	override val description: String,
	override val action: PremiumFeature,
	override var isClickable: Boolean = true
) : SubscriptionDescriptionItem(title, description, action, isClickable) {
	/**
	 * Recomputed on each read as a file-scheme Uri built from iconFile.
	 */
	override val iconUri: Uri
		get() = Uri.fromFile(iconFile)
}
