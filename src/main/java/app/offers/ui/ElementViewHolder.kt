/*
 * Base RecyclerView holder that binds one list item of a fixed element type.
 */
package app.offers.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.packages.elements.ListItem

abstract class ElementViewHolder<Element : ListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(element: Element)
}
