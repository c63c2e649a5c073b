/*
 * Placeholder tile that shows a number taken from its adapter position instead of any element
 * data.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.EmptyElement

class HolderEmptyItem(itemView: View, private val isTablet: Boolean) : BindableHolder<EmptyElement>(itemView) {
    override fun bind(element: EmptyElement) {
        // On a tablet the number is the position plus one; for example, position 2 shows "3" on a
        // tablet and "2" otherwise.
        itemView.findViewById<TextView>(R.id.number).text = (adapterPosition + if(isTablet) 1 else 0).toString()
    }
}
