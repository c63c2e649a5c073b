/*
 * Shows FrameItem entries in a RecyclerView, loads each image with Picasso and toggles the check
 * and lock badges. setItems replaces the list and redraws every row. updateItem redraws one row
 * with a LockMode payload, so only the lock badge is refreshed. All binding runs through the
 * payload overload of onBindViewHolder, which does a full bind when no payload is present.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.FrameItem

internal class FrameListAdapter(
    private val onFrameClick: (FrameItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<FrameItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<FrameItem>) {
        items = value
        notifyDataSetChanged()
    }

    fun updateItem(item: FrameItem, updateType: LockMode) {
        // The position is found by equality, so the given item must equal one in the current list.
        val itemIndex = items.indexOf(item)
        notifyItemChanged(itemIndex, updateType)
    }

    override fun getItemCount(): Int = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FrameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FrameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is done in the overload with payloads
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation delegates to the two-argument overload, which does nothing here.
        super.onBindViewHolder(holder, position, payloads)
        (holder as FrameViewHolder).bindWithPayloads(items[position], payloads)
    }

    private inner class FrameViewHolder(
        private val binding: FrameItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun bind(item: FrameItem) {
            Picasso.get()
                .load(item.imageUrl)
                .fit()
                .centerCrop()
                .into(binding.frame)
            updateCheck(item)
            updateLock(item)

            // The listener keeps the item from the last full bind, and a lock-only payload update
            // leaves it unchanged.
            binding.root.setOnClickListener {
                onFrameClick(item)
            }
        }

        private fun updateCheck(item: FrameItem) {
            binding.check.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        }

        private fun updateLock(item: FrameItem) {
            binding.lock.visibility = if (item.isLocked) View.VISIBLE else View.GONE
        }

        fun bindWithPayloads(item: FrameItem, payloads: List<Any>) {
            // Only the first payload is used, and any later ones in the list are ignored.
            val payload = payloads.firstOrNull()
            if (payload == null) {
                bind(item)
                return
            }

            // Every payload must be a LockMode, since any other type throws ClassCastException at
            // this cast.
            when (payload as LockMode) {
                LockMode.LOCK -> updateLock(item)
            }
        }
    }
}
