/*
 * Shows a list of subscription description rows in a RecyclerView, each filled from a
 * SubscriptionDescriptionItem by ItemViewHolder. setData replaces the whole backing list and
 * redraws every row. For clickable items, onBindViewHolder passes the item's PremiumFeature to the
 * OnItemClickListener given at construction.
 */
package com.rentania.presentation.description

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.ScreenUtils
import app.subscription.description.SubscriptionDescriptionItem
import com.rentania.domain.PremiumFeature
import ui.binding.subscription.SubscriptionDescriptionItemBinding

class ActionListAdapter(
    private val adapterClickListener: OnItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed only through setData, so getItemCount and onBindViewHolder read the same list.
     */
    private val items: MutableList<SubscriptionDescriptionItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = SubscriptionDescriptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val viewHolder = holder as ItemViewHolder
        viewHolder.onBindViewHolder(item)
        // Rows are recycled, so a non-clickable item must clear a listener left by an earlier
        // clickable item.
        if (item.isClickable) {
            holder.itemView.setOnClickListener { view ->
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    adapterClickListener.onItemClicked(item.action)
                }
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }


    fun setData(newItems: List<SubscriptionDescriptionItem>) {
        items.clear()
        items.addAll(newItems)
        // Signals a full change, so every visible row is rebound.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked(action: PremiumFeature)
    }

    class ItemViewHolder(
        val vb: SubscriptionDescriptionItemBinding,
    ) : RecyclerView.ViewHolder(vb.root) {

        fun onBindViewHolder(data: SubscriptionDescriptionItem) {

            // The same isClickable flag sets needClickFade on all four views, so the whole row
            // gives the same click feedback.
            vb.image.needClickFade = data.isClickable
            vb.image.setImageURI(data.iconUri)
            vb.title.needClickFade = data.isClickable
            vb.title.text = data.title
            vb.description.needClickFade = data.isClickable
            vb.description.text = data.description
            vb.button.needClickFade = data.isClickable
            // The button shows only on tablets; elsewhere GONE also frees its space.
            vb.button.visibility = if(ScreenUtils.isTablet()) View.VISIBLE else View.GONE
        }

    }
}
