/*
 * Keeps the achievement items and binds each one into an AchievementViewHolder. setItems replaces
 * the whole list without item animations. updateItem replaces single entries by achievement id and
 * notifies each changed position, so the item animator can play state changes. Claim clicks and
 * sound requests from holders go to the constructor callbacks, and sound requests carry the
 * holder's current adapter position.
 */
package app.achievements.list

import achievement2.AchievementDataItem
import achievements.ui.AchievementViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.achievement.binding.AchievementItemBinding
import app.sound.SoundEffect

/**
 * RecyclerView.Adapter для отображения ачивок.
 *
 * Управляет списком элементов и обеспечивает их создание и привязку.
 */
class AchievementsListAdapter(
    private val onClaimClickHandler: (Int) -> Unit,
    private val onPlaySoundRequestHandler: (SoundEffect, Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list; setItems copies into it rather than keeping the caller's
     * list.
     */
    private val items = mutableListOf<AchievementDataItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AchievementViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val vb = AchievementItemBinding.inflate(inflater, parent, false)
        return AchievementViewHolder(vb).apply {
            setOnClaimClickListener(onClaimClickHandler)
            // The position is read each time a sound is requested, so it follows rebinding. It is
            // RecyclerView.NO_POSITION (-1) for a holder that is no longer bound.
            setOnPlaySoundRequestListener { soundId, frequency ->
                this@AchievementsListAdapter.onPlaySoundRequestHandler(
                    soundId,
                    frequency,
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Обновить весь список элементов.
     */
    fun setItems(items: List<AchievementDataItem>) {
        this.items.clear()
        this.items.addAll(items)
        // A full data-set change redraws everything and runs no per-item change animation.
        notifyDataSetChanged()
    }

    fun updateItem(achievementDataItem: AchievementDataItem) {
        // Every entry with a matching achievementId is replaced and notified. With no match,
        // nothing is added and no notification is sent.
        items.forEachIndexed { index, item ->
            if (item.achievementId == achievementDataItem.achievementId) {
                items[index] = achievementDataItem
                notifyItemChanged(index)
            }
        }
    }
}
