/*
 * Description entry whose icon is a drawable resource, turned into an android.resource Uri that
 * image loaders can open.
 */
package app.subscription.description

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import com.rentania.domain.PremiumFeature

data class SubscriptionDescriptionItemImageRes(
	val resources: Resources,
	@DrawableRes val imageResId: Int,
	override val title: String,
	override val description: String,
	override val action: PremiumFeature,
	override var isClickable: Boolean = true
) : SubscriptionDescriptionItem(title, description, action, isClickable) {
	override val iconUri: Uri
		get() = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
			"://" + resources.getResourcePackageName(imageResId) + '/'
			+ resources.getResourceTypeName(imageResId) + '/' + resources.getResourceEntryName(
			imageResId))
}
