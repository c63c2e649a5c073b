/*
 * Binds a section title row: the text, an icon built from the view's context, and a text colour
 * taken from the element.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.TitleElement

class HolderTitle(itemView: View) : BindableHolder<TitleElement>(itemView) {

    override fun bind(element: TitleElement) {
        with(itemView) {
            findViewById<TextView>(R.id.name).text = element.getTitle()
            findViewById<ImageView>(R.id.image).setImageDrawable(element.getIcon(context))
            // getTitleColor() is a colour resource id, which ContextCompat resolves to a colour
            // value for the current context.
            findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(context, element.getTitleColor()))
        }
    }
}
