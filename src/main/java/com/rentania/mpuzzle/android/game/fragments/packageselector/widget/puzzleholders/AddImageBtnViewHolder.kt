/*
 * Binds a button row: the shared title binding runs first, then the button image is set only when
 * the item supplies a resource.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import android.widget.ImageView

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.packageselector.items.ButtonItem

class AddImageBtnViewHolder(view: View) : ItemViewHolder<ButtonItem>(view) {

	override fun bind(item: ButtonItem) {
		super.bind(item)

		item.imageResId?.let { imageRes ->
			itemView.findViewById<ImageView>(R.id.btn_image).setImageResource(imageRes)
        }


    }
}
