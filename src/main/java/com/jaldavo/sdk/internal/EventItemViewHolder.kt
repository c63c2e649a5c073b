/*
 * Binds one list entry to a closed selector item layout. The title is always set. For ConfigKey
 * entries it also loads the icon with Picasso, shows the shop badge, shows the description badge
 * only when a description exists, and sets the ribbon.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso

class EventItemViewHolder(
    private val isVip: Boolean,
    private val vb: PackageSelectorItemClosedBinding
) : BaseViewHolder<ResourceUrlSource>(vb.root) {

    private fun loadImage(imageView: ImageView, path: String) {
        Picasso
            .get()
            .load(path)
            .placeholder(DrawableRes.puzzle_selector_empty_preview)
            .into(imageView)
    }

    override fun bind(element: ResourceUrlSource) {
        vb.name.text = element.getTitle()
        if (element is ConfigKey) {
            loadImage(vb.image, element.getConfig().getAdIcon())

            vb.badgeShop.visibility = View.VISIBLE
            vb.badgeDescription.visibility = if (element.getConfig().hasDescription()) View.VISIBLE else View.GONE
            // The subscription ribbon shows only for non-VIP users whose type id is secondary, so
            // VIP users never see it.
            if (!isVip && TypeIdUtils.isSecondaryType(element.getConfig().getTypeId())) {
                vb.ribbon.visibility = View.VISIBLE
                vb.ribbon.setImageResource(DrawableRes.for_subscription_ribbon)
            } else {
                vb.ribbon.visibility = View.GONE
            }
        }
    }
}
