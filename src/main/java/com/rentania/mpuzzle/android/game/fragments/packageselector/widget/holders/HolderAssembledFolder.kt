/*
 * Folder tile for assembled packs that adds a ribbon, a ribbon shadow and a counter on top of the
 * common folder binding.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.AssembledFolderElement
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView

class HolderAssembledFolder(
    itemView: View,
    clickListener: (HolderFolder<AssembledFolderElement>) -> View.OnClickListener
    ) : HolderFolder<AssembledFolderElement>(itemView, clickListener) {

    override fun bind(element: AssembledFolderElement) {
        // The parent binds the cover, the name and the click listener first.
        super.bind(element)
        val count = element.getAssembledPackCount()
        // A count of 4 gives INVISIBLE and a count of 5 gives VISIBLE. INVISIBLE keeps the
        // ribbon's layout space, so tiles stay the same size.
        val visibility = if (count < 5) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<ClickableImageView>(R.id.ribbon).visibility = visibility
        itemView.findViewById<View>(R.id.ribbon_shadow).visibility = visibility
        val counter = itemView.findViewById<TextView>(R.id.counter)
        counter.visibility = visibility
        if (visibility == View.VISIBLE) {
            // The counter text is written only when it is shown, so hidden counters may keep stale
            // text.
            counter.text = count.toString()
        }
    }
}
