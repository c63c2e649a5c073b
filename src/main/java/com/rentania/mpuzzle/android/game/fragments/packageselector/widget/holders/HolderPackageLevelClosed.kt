/*
 * Binds a tile for a level-closed package. It sets only the element's title and the icon it builds
 * from the view's context.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.widget.elements.LevelClosedPackageElement
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView

class HolderPackageLevelClosed(itemView: View) : BindableHolder<LevelClosedPackageElement>(itemView) {

    override fun bind(element: LevelClosedPackageElement) {
        with(itemView) {
            findViewById<TextView>(R.id.name).text = element.getTitle()
            findViewById<ClickableImageView>(R.id.image).setImageDrawable(element.getIcon(context))
        }
    }
}
