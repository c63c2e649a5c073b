/*
 * Binds a tile for a package whose download failed: picture, product name, a delete button and
 * click handlers. The package mode is read through packageModeDelegate on each bind. The three
 * listener factories are also called on each bind with this holder, so the listeners always come
 * from the current holder.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.PackageMode
import com.rentania.mpuzzle.android.widget.elements.DownloadFailedElement
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.mpuzzle.android.widget.listeners.EditPackageListener
import com.rentania.mpuzzle.gp.R.drawable
import com.squareup.picasso.Picasso

class HolderPackageDownloadFailed(
    itemView: View,
    val packageModeDelegate: () -> PackageMode,
    val clickListenerFactory: (HolderPackageDownloadFailed) -> View.OnClickListener,
    val longClickListenerFactory: (HolderPackageDownloadFailed) -> View.OnLongClickListener,
    val editPackageListenerFactory: (HolderPackageDownloadFailed) -> EditPackageListener
) : BindableHolder<DownloadFailedElement>(itemView) {

    override fun bind(element: DownloadFailedElement) {
        // All three listeners are built anew on every bind, even when the delete button is hidden.
        val editPackageListener = editPackageListenerFactory(this)
        val longClickListener = longClickListenerFactory(this)
        val clickListener = clickListenerFactory(this)

        with(itemView) {
            Picasso.get()
                .load(element.getProduct().getPicture())
                .placeholder(drawable.puzzle_selector_empty_preview)
                .into(findViewById<ImageView>(R.id.image))

            findViewById<TextView>(R.id.name).text = element.getProduct().getName()
            // The delete button shows only in DELETE mode. Because this is set on every bind, the
            // adapter must rebind tiles to show or hide the button after the mode changes.
            findViewById<ClickableImageView>(R.id.delete_button).isVisible =
                packageModeDelegate.invoke() === PackageMode.DELETE

            // The handler captures this bind's element. Rebinding the holder replaces it, so a tap
            // always deletes the product shown at that moment.
            findViewById<ClickableImageView>(R.id.delete_button).setOnClickListener {
                val number = element.getProduct().getId()
                // The product id is widened to Long for onDeletePackage. For example, id 42
                // becomes 42L.
                editPackageListener.onDeletePackage(number.toLong())
            }

            setOnLongClickListener(longClickListener)
            setOnClickListener(clickListener)
        }
    }
}
