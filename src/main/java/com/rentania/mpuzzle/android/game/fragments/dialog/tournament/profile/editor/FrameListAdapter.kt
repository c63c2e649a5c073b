/*
 * Shows profile frames in a RecyclerView with a single holder type. Assigning frames rebinds every
 * row, while update sends a FrameUpdateType payload so one row refreshes only its lock icon.
 * Images load through Picasso, and taps pass the bound frame to onFrameClick.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import app.ui.tournament.TournamentProfileFrameItemBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class FrameListAdapter(private val onFrameClick: (FrameItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var frames: List<FrameItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Each assignment rebinds every row with no diffing.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val binding = TournamentProfileFrameItemBinding.inflate(inflater, parent, false)

        return FrameViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base payload overload only calls the empty two-argument overload, so binding really
        // happens on the next lines.
        super.onBindViewHolder(holder, position, payloads)
        val item = frames[position]
        (holder as FrameViewHolder).onBindViewHolder(item, payloads)
    }

    /**
     * Required override left empty because the payload overload does all binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount() = frames.size

    fun update(item: FrameItem, updateType: FrameUpdateType) {
        // indexOf uses data-class equality over all FrameItem fields, so the first equal frame is
        // the one refreshed.
        notifyItemChanged(frames.indexOf(item), updateType)
    }

    private inner class FrameViewHolder(private val binding: TournamentProfileFrameItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBindViewHolder(item: FrameItem, payloads: MutableList<Any>) {
            if (payloads.firstOrNull() != null) {
                // Only the first payload is read; LOCK toggles just the lock icon, and the early
                // return skips reloading the image.
                when (payloads.first() as FrameUpdateType) {
                    FrameUpdateType.LOCK -> {
                        bindLock(item)
                    }
                }
                return
            }
            bindContent(item)
        }

        private fun bindContent(item: FrameItem) {
            // Frame images get no rounding transformation, unlike avatars.
            Picasso.get()
                .load(item.src)
                .fit()
                .centerCrop()
                .into(binding.frameImage)
            bindCheck(item)
            bindLock(item)
            // The listener keeps the item from the last full bind.
            binding.root.setOnClickListener {
                handleClick(this@FrameListAdapter, item, it)
            }
        }

        private fun handleClick(adapter: FrameListAdapter, item: FrameItem, view: View?) {
            adapter.onFrameClick(item)
        }

        private fun bindCheck(item: FrameItem) {
            binding.checkImage.isVisible = item.isChecked
        }

        private fun bindLock(item: FrameItem) {
            binding.lockImage.isVisible = item.isLocked
        }
    }
}
