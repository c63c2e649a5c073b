/*
 * RecyclerView adapter for a flat list that mixes section headers and image items. setItems
 * replaces the whole list and redraws. getItemViewType maps each entry to 0 or 1, and
 * onCreateViewHolder inflates the matching binding for that number. onBindViewHolder casts the
 * holder back to that type, so the type mapping and the holder creation must stay in step.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.offer.CoinsBadgeBinding

/**
 * isVipAccount is fixed for the adapter's lifetime and is passed to every product row bind.
 */
internal class ItemAdapter2(private val isVipAccount: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	private var onItemClick: ((ImageScreenItem) -> Unit)? = null
	private var items: List<ListItem> = emptyList()
	
	override fun getItemCount(): Int = items.size
	
	/**
	 * The when has no else branch, so it compiles only if these two cases cover every ListItem. A
	 * header maps to 0 and an image item maps to 1.
	 */
	override fun getItemViewType(position: Int): Int = when (items[position]) {
		is PuzzleSection -> VIEW_TYPE_HEADER
		is ImageScreenItem -> VIEW_TYPE_ITEM
	}
	
	fun clearItems() {
		setItems(emptyList())
	}
	
	@SuppressLint("NotifyDataSetChanged")
	fun setItems(value: List<ListItem>) {
		items = value
		// Redraws every row without diffing, which the lint suppression above permits. clearItems
		// uses the same path with an empty list, leaving getItemCount at 0.
		notifyDataSetChanged()
	}
	
	fun setOnItemClickListener(onItemClick: ((ImageScreenItem) -> Unit)?) {
		this.onItemClick = onItemClick
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		when (item) {
			is PuzzleSection -> (holder as HeaderViewHolder).bind(item)
			is ImageScreenItem -> {
				(holder as ProductViewHolder).bind(item, isVipAccount)
				// The click lambda reads onItemClick when the click happens, so a listener set
				// later also reaches rows already bound. While the listener is null, clicks do
				// nothing.
				holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			VIEW_TYPE_HEADER -> HeaderViewHolder(CoinsBadgeBinding.inflate(inflater, parent, false))
			// Any view type other than 0 or 1 falls to the else branch and throws.
			VIEW_TYPE_ITEM -> ProductViewHolder(ProductItemBinding.inflate(inflater, parent, false))
			else -> throw IllegalArgumentException("Unknown view type $viewType")
		}
	}
	
	companion object {
		
		private const val VIEW_TYPE_HEADER = 0
		private const val VIEW_TYPE_ITEM = 1
	}
}
