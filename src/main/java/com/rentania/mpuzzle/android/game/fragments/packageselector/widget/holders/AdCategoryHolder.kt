/*
 * Binds an ad category tile: it sets the name, loads a round preview image and shows an optional
 * round corner icon. The icon's shadow is shown only after the icon loads, and the corner views
 * are cleared when the element has no icon, because a recycled holder can still hold the previous
 * element's icon.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.AdCategoryElement
import com.rentania.mpuzzle.gp.R as GpR
import com.rentania.utils.transform.CircleTransform
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class AdCategoryHolder(itemView: View) : BindableHolder<AdCategoryElement>(itemView) {
    override fun bind(element: AdCategoryElement) {
        itemView.findViewById<TextView>(R.id.name).text = element.getName()
        val preview = element.getPreviewUrl()
        Picasso.get()
            .load(if (preview.isNotEmpty()) preview else null)
            .placeholder(GpR.drawable.puzzle_selector_empty_preview_round)
            .transform(CircleTransform())
            .into(itemView.findViewById(R.id.ads_category_image) as ImageView)
        val openEyeIcon = element.getIconUrl()
        if (!openEyeIcon.isNullOrEmpty()) {
            Picasso.get()
                .load(openEyeIcon)
                .transform(CircleTransform())
                .into(itemView.findViewById(R.id.top_left_icon) as ImageView, object : Callback {
                    override fun onSuccess() {
                        // The shadow appears only once the icon has actually loaded, so it never
                        // frames an empty slot.
                        itemView.findViewById<ImageView>(R.id.top_left_icon_shadow).visibility = View.VISIBLE
                    }

                    override fun onError(e: Exception) {
                        // ignored
                    }
                })
        } else {
            val icon = itemView.findViewById<ImageView>(R.id.top_left_icon)
            // Cancelling first stops a pending load from an earlier bind from filling the icon
            // after it has been cleared below.
            Picasso.get().cancelRequest(icon)
            icon.setImageDrawable(null)
            itemView.findViewById<ImageView>(R.id.top_left_icon_shadow).visibility = View.GONE
        }
    }
}
