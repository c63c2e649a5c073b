/*
 * Binds one active mission card and drives its appearance, reward, timer, progress and play
 * button. The constructor fills the card at once through onShow and wires the play button to the
 * callback with this item. Bonus missions get their own background and text styles. Hiding reveals
 * the play button with a scale transition, and playProgressAnimation animates the bar from its
 * current value to the item's progress.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager

internal class MissionItemViewHolder(
    item: MissionItem,
    parent: ViewGroup,
    onPlayClick: (MissionItem) -> Unit,
) : ItemViewHolder<MissionItem>(item, parent) {

    /**
     * Declared above the init block so the binding exists when onShow runs from the constructor.
     */
    private val binding = MissionCardActiveBinding.inflate(inflater, parent, false)

    init {
        // onShow is an override called during construction, and it only touches binding and item.
        @Suppress("LeakingThis")
        onShow()
        binding.playButton.setOnClickListener { onPlayClick(item) }
    }

    private fun applyAppearance() {
        // Only a true bonus uses the bonus styles, and any other value uses the regular ones.
        when (item.bonus) {
            true -> applyBonusAppearance()
            else -> applyRegularAppearance()
        }
    }

    private fun applyBonusAppearance() {
        binding.background.setImageResource(Drawables.goals_missions_mission_bg_active_bonus)
        binding.description.apply(
            StyleRes2.goals_missions_mission_description_appearance_bonus
        )
        binding.rewardTitle.apply(
            StyleRes2.goals_missions_mission_reward_title_appearance_bonus
        )
        binding.rewardValue.apply(
            StyleRes2.goals_missions_mission_reward_appearance_bonus
        )
        binding.keyValue.apply(
            StyleRes2.goals_missions_mission_reward_appearance_bonus
        )
    }

    private fun applyRegularAppearance() {
        binding.background.setImageResource(Drawables.goals_missions_mission_bg_active)
        binding.description.apply(
            StyleRes2.goals_missions_mission_description_appearance_regular
        )
        binding.rewardTitle.apply(
            StyleRes2.goals_missions_mission_reward_title_appearance_regular
        )
        binding.rewardValue.apply(
            StyleRes2.goals_missions_mission_reward_appearance_regular
        )
        binding.keyValue.apply(
            StyleRes2.goals_missions_mission_reward_appearance_regular
        )
    }

    override fun createView(): View = binding.root

    override fun onBindData() {
        // INVISIBLE hides the button but keeps its layout space, so revealing it in onHide does
        // not shift the card.
        binding.playButton.visibility =
            View.INVISIBLE
    }

    override fun onShow() {
        applyAppearance()
        binding.timer.startWithTimeLeft(item.expirationTime)
        binding.description.text = item.descriptionText
        binding.progress.setProgress(item.progress)

        binding.rewardValue.apply {
            // The reward icon goes on the start side only, and the other three drawables are
            // cleared.
            setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils.getDrawable(context, item.rewardType.iconRes()),
                null, null, null,
            )
            text = item.rewardValue.toString()
        }
        binding.keyValue.text = item.keysReward.toString()

        binding.playButton.apply {
            text = item.buttonText
            isEnabled = item.isEnabled
        }
    }

    override fun onHide() {
        val transition = CardAnimations.createScaleTransition()
        // createView returns binding.root, so the root layout must be a ViewGroup for this cast to
        // succeed.
        TransitionManager.beginDelayedTransition(createView() as ViewGroup, transition)
        binding.playButton.visibility = View.VISIBLE
    }

    fun playProgressAnimation(onProgressStart: () -> Unit, onEnd: () -> Unit) {
        // With a bar showing 3 and an item progress of 5, the animation runs from 3 to 5.
        val animation = CardAnimations.createProgressAnimation(
            binding.progress,
            binding.progress.getProgress(),
            item.progress,
            onProgressStart,
            onEnd,
        )
        animation.start()
    }
}
