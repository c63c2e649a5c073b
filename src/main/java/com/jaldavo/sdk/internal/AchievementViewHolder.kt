/*
 * Binds one achievement item to its row view. bind stores the item, applies its state, then fills
 * in title, description, difficulty, progress maximum and background, and stops both shimmers.
 * bindState can be called again later with a new state to refresh visibility, icon, progress and
 * timer for the same item. Because it reads dataItem, bind must run first. Clicks and sound
 * requests go out through the two callback fields together with the item id, and the shimmer
 * methods let the owner start the claim and secondary animations.
 */
package com.jaldavo.sdk.internal

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import kotlin.math.min

class AchievementViewHolder(val binding: AchievementBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Receives the bound item's id when the click area is tapped; while it is null a tap does
     * nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null
    /**
     * Receives a sound type and the bound item's id each time dispatchSound is called.
     */
    var onSoundListener: ((AchievementAnimationType, Int) -> Unit)? = null

    /**
     * Set only by bind. bindState and dispatchSound read it, so calling either before bind throws
     * because the property is still uninitialized.
     */
    lateinit var dataItem: AchievementItem
        private set
    lateinit var state: AchievementItem.State
        private set

    private fun updateBackground(dataItem: AchievementItem) {
        if (dataItem.isUnique) {
            binding.root.setBackgroundResource(R.drawable.achievement_item_bg_unique)
        } else {
            binding.root.setBackgroundResource(R.drawable.achievement_item_bg)
        }
    }

    private fun updateTimer(dataItem: AchievementItem) {
        val timeLeft = dataItem.timeLeft?.toLong()
        if (timeLeft != null) {
            binding.timer.root.isVisible = true
            binding.timer.timerView.startWithTimeLeft(timeLeft)
        } else {
            binding.timer.root.isVisible = false
        }
    }

    private fun updateProgress(progress: Int, max: Int) {
        // Pads the label with trailing spaces to at least 12 characters, so "3/10" (4 characters)
        // gets 8 spaces; longer labels stay as they are.
        var text = "$progress/$max"
        while (text.length < 12) {
            text += " "
        }
        binding.progressText.text = text
        binding.progress.progress = progress
    }

    fun bindState(state: AchievementItem.State) {
        this.state = state
        // Restores full alpha and shimmer scale so that values changed elsewhere on this reused
        // row do not carry over into the new state.
        binding.progress.alpha = 1f
        binding.progressText.alpha = 1f
        binding.difficulty.alpha = 1f
        binding.timer.root.alpha = 1f
        binding.completeText.alpha = 1f
        binding.claimBtnShimmer.alpha = 1f
        binding.secondaryShimmer.apply {
            scaleX = 1f
            scaleY = 1f
        }

        binding.progress.isInvisible = !state.progressVisible
        binding.progressText.isInvisible = !state.progressVisible
        binding.difficulty.isInvisible = !state.difficultyVisible
        binding.completeText.isInvisible = !state.completeVisible
        binding.claimBtnShimmer.isInvisible = !state.claimVisible
        binding.level.setLevel(dataItem.level, dataItem.maxLevel)

        // Shows the completed icon whenever the state makes the complete text visible, otherwise
        // the normal icon.
        Picasso.get()
            .load(if (state.completeVisible) dataItem.completedIcon else dataItem.icon)
            .into(binding.icon)
        if (state is AchievementItem.InProgressState) {
            // Progress is clamped to the maximum, so 15 of 10 shows as "10/10". Other state types
            // leave the progress text and bar as they were.
            updateProgress(min(state.progress, dataItem.maxProgress), dataItem.maxProgress)
        }
        // The timer appears only when the state allows it and the item also has a timeLeft; if
        // either is missing, the timer is hidden.
        if (state.timerVisible) {
            updateTimer(dataItem)
        } else {
            binding.timer.root.isVisible = false
        }
    }

    fun bind(item: AchievementItem) {
        this.dataItem = item
        // The item is stored before its state is bound because bindState reads dataItem.
        bindState(dataItem.state)
        binding.title.text = dataItem.title
        binding.description.text = dataItem.description
        binding.difficulty.setDifficulty(dataItem.difficulty)
        binding.difficulty.setUnique(dataItem.isUnique)
        binding.clickArea.setOnClickListener { onItemClick?.invoke(dataItem.id) }
        binding.progress.setMaxProgress(dataItem.maxProgress)
        binding.claimBtnShimmer.stopShimmerAnimation()
        binding.secondaryShimmer.stopShimmerAnimation()

        updateBackground(dataItem)
    }

    fun dispatchSound(sound: AchievementAnimationType) {
        onSoundListener?.invoke(sound, dataItem.id)
    }

    fun startClaimShimmer() {
        binding.claimBtnShimmer.startShimmerAnimation()
    }

    fun startSecondaryShimmer() {
        binding.secondaryShimmer.startShimmerAnimation()
    }

    companion object
}
