/*
 * Base holder for the selector's rows. bind stores the item in boundItem and fills the optional
 * text view. Subclasses call super.bind before binding their own views.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.packageselector.items.BaseItem

abstract class ItemViewHolder<T : BaseItem>(view: View) : RecyclerView.ViewHolder(view) {

	/**
	 * Null until the first bind.
	 */
	var boundItem: T? = null

	open fun bind(item: T) {
		this.boundItem = item

		itemView.findViewById<TextView>(R.id.text)?.apply {
			text = item.title ?: ""
		}
	}

	open fun setupClickListener(listener: View.OnClickListener) {
		itemView.setOnClickListener(listener)
	}

}
