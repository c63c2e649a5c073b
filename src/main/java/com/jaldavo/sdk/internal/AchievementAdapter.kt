/*
 * Adapter for a RecyclerView list of AchievementDataItem rows. setItems replaces the whole list
 * and redraws every row, while updateItem swaps in rows by matching id and redraws only those.
 * Each row holder sends claim clicks to onClaimClickHandler and sound requests to
 * onPlaySoundRequestHandler.
 */
package com.jaldavo.sdk.internal

import app.achievement.binding.AchievementItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import achievement2.AchievementDataItem

internal class AchievementAdapter(
    private val onClaimClickHandler: (Int) -> Unit,
    private val onPlaySoundRequestHandler: CancellationHandler<AchievementAnimationType, Int, Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<AchievementDataItem>()

    override fun getItemCount() = items.size

    /**
     * Clears and refills the list that the adapter owns, so later changes to the caller's list do
     * not reach the adapter.
     */
    fun setItems(items: List<AchievementDataItem>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    fun updateItem(achievementDataItem: AchievementDataItem) {

        // The loop has no break, so every row with a matching id is replaced and redrawn. If no id
        // matches, nothing changes.
        items.forEachIndexed { index, achievementItem ->
            if (achievementItem.id == achievementDataItem.id) {
                items[index] = achievementDataItem
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder creates every holder through
     * AchievementViewHolder.create.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ( holder as AchievementViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = AchievementItemBinding.inflate(inflater, parent, false)
        val holder = AchievementViewHolder.create(binding)
        holder.setOnItemClick { onClaimClickHandler(it) }
        // The third argument is the holder's bindingAdapterPosition, read when the callback fires
        // rather than when the holder is created, so it follows rows that have moved.
        holder.setOnSoundListener { soundId, adapterPosition ->
            onPlaySoundRequestHandler.invoke(soundId, adapterPosition, holder.bindingAdapterPosition)
        }
        return holder
    }
}
