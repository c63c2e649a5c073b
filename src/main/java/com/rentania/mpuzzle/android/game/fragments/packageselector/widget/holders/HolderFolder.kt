/*
 * Shared folder tile binding: it sets the cover drawable and the name, then installs a click
 * listener built for this holder.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.PackageFolder
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView

abstract class HolderFolder<T: PackageFolder>(
    itemView: View,
    val clickListenerFactory: (HolderFolder<T>) -> View.OnClickListener
): BindableHolder<T>(itemView) {

    override fun bind(element: T) {
        itemView.findViewById<ClickableImageView>(R.id.folderImage)
            .setImageDrawable(element.getCoverDrawable(itemView.context))
        itemView.findViewById<TextView>(R.id.folderName).text = element.getName()
        // The factory is called on each bind with this holder, so a recycled holder gets a
        // listener made for its current binding.
        itemView.setOnClickListener(clickListenerFactory(this))
    }
}
