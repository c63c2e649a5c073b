/*
 * Binds a folder cell: it loads the folder image, sets a click listener from the factory and shows
 * a counter ribbon for folders with many children.
 */
package app.offers.ui

import android.view.View
import app.packages.elements.PackCountElement
import app.ui.binding3.AssembledFolderBinding
import com.squareup.picasso.Picasso

class ClickableViewHolder(private val vb: AssembledFolderBinding, val clickListenerFactory: (ClickableViewHolder) -> View.OnClickListener) : ElementViewHolder<PackCountElement>(vb.root) {

    override fun bind(element: PackCountElement) {
        Picasso.get().load(element.drawableUri).into(vb.folderImage)
        // The factory is called on every bind, so a recycled holder gets a fresh listener.
        vb.root.setOnClickListener(clickListenerFactory(this))

        val count = element.childrenCount
        // The ribbon, its shadow and the count show from 5 children up; for example, 4 children
        // leave them invisible but still taking space.
        val hasCount = count >= 5
        val viewVisibility = if (hasCount) View.VISIBLE else View.INVISIBLE
        vb.ribbonImage.visibility = viewVisibility
        vb.ribbonShadow.visibility = viewVisibility
        vb.counterText.visibility = viewVisibility

        if (hasCount) {
            vb.counterText.text = count.toString()
        }
    }
}
