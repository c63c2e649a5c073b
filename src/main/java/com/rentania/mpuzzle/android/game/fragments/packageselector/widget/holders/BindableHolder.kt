/*
 * Base for all package selector holders: each subclass fills its own views from one PackageElement
 * subtype in bind().
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.widget.elements.PackageElement

abstract class BindableHolder<Element: PackageElement>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(element: Element)
}
