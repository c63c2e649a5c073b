/*
 * Shows a placeholder cell numbered by its adapter position.
 */
package app.offers.ui

import app.packages.elements.PlaceholderElement
import app.ui.binding3.EmptySelectorItemBinding

class IndexViewHolder(private val vb: EmptySelectorItemBinding, private val mIsGridLayout: Boolean) : ElementViewHolder<PlaceholderElement>(vb.root) {

    override fun bind(element: PlaceholderElement) {
        var index = adapterPosition
        // Lists count from one: position 0 shows 1 in a list and 0 in a grid.
        if (!mIsGridLayout) {
            index++
        }
        vb.numberText.text = index.toString()
    }
}
