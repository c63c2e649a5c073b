/*
 * Plainest tile: it only writes the element's name into the name view, whatever PackageElement
 * subtype is passed.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.PackageElement

class HolderBase(view: View) : BindableHolder<PackageElement>(view) {
    override fun bind(element: PackageElement) {
        itemView.findViewById<TextView>(R.id.name).text = element.getName()
    }
}
