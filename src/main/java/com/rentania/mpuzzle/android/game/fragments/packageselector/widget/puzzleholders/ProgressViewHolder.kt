/*
 * Shows a row's progress bar, sized from the item, or removes the bar from layout when the item
 * hides progress.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import android.widget.ProgressBar

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.packageselector.items.ProgressItem

class ProgressViewHolder(view: View) : ItemViewHolder<ProgressItem>(view) {

	override fun bind(item: ProgressItem) {
		super.bind(item)

		itemView.findViewById<ProgressBar>(R.id.progress_bar).apply {

			if (item.isProgressVisible) {
				visibility = View.VISIBLE

				max = item.maxProgress
				// progress must be non-null whenever isProgressVisible is true.
				progress = item.progress!!
			} else {
				visibility = View.GONE
			}
		}
	}
}
