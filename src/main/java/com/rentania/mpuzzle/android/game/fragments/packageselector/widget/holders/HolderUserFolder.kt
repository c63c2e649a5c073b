/*
 * Binds a user albums folder tile: the title, an icon from the view's context, and a hidden
 * ribbon.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.AlbumsFolderElement
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView

class HolderUserFolder(
    itemView: View,
    clickListener: (HolderFolder<AlbumsFolderElement>) -> View.OnClickListener
) : HolderFolder<AlbumsFolderElement>(itemView, clickListener) {

    override fun bind(element: AlbumsFolderElement) {
        with(itemView) {
            findViewById<TextView>(R.id.name).text = element.getTitle()
            findViewById<ClickableImageView>(R.id.image).setImageDrawable(element.getIcon(context))
            // INVISIBLE keeps the ribbon's space, so folder tiles match the layout of package
            // tiles.
            findViewById<ClickableImageView>(R.id.ribbon).visibility = View.INVISIBLE

            // A listener is built for this holder on every bind and replaces any listener the item
            // view held before.
            setOnClickListener(clickListenerFactory(this@HolderUserFolder))
        }
    }
}
