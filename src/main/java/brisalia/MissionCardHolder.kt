/*
 * Card holder for an active mission: refresh copies the item's style, timer, description,
 * progress, rewards and button state into the inflated layout, and play taps go to onPlayClick.
 * Hiding and showing change only the play button, with the show step animated. showProgressChange
 * animates the bar from what it currently displays to the item's progress, so it must run before
 * refresh writes that value.
 */
package brisalia

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.transition.TransitionManager
import app.achievement.binding.GoalsMissionCardActiveBinding
import app.goals.res.Drawable2
import app.goals.res.MissionResourceIds
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionAnimations
import com.rentania.utils.getResDrawable
import mission.item.ActiveMissionItem

class MissionCardHolder(
    item: ActiveMissionItem,
    parent: ViewGroup,
    onPlayClick: (ActiveMissionItem) -> Unit,
) : MissionItemHolder<ActiveMissionItem>(item, parent) {

    private val binding = GoalsMissionCardActiveBinding.inflate(
        inflater, parent, false
    )

    init {
        refresh()
        binding.playButton.setOnClickListener { onPlayClick.invoke(item) }
    }

    /**
     * Bonus items get the bonus background and text appearances, and every other item gets the
     * regular set. Both branches restyle the same five views, so a later refresh can switch a card
     * either way.
     */
    private fun applyStyle() = when {
        item.isBonus -> applyBonusStyle()
        else -> applyRegularStyle()
    }

    private fun applyBonusStyle() = with(binding) {
        bg.setImageResource(Drawable2.goals_missions_mission_bg_active_bonus)
        TextViewCompat.setTextAppearance(description, MissionResourceIds.goals_missions_mission_description_appearance_bonus)
        TextViewCompat.setTextAppearance(rewardTitle, MissionResourceIds.goals_missions_mission_reward_title_appearance_bonus)
        TextViewCompat.setTextAppearance(rewardValue, MissionResourceIds.goals_missions_mission_reward_appearance_bonus)
        TextViewCompat.setTextAppearance(keyValue, MissionResourceIds.goals_missions_mission_reward_appearance_bonus)
    }

    private fun applyRegularStyle() = with(binding) {
        bg.setImageResource(Drawable2.goals_missions_mission_bg_active)
        TextViewCompat.setTextAppearance(description, MissionResourceIds.goals_missions_mission_description_appearance_regular)
        TextViewCompat.setTextAppearance(rewardTitle, MissionResourceIds.goals_missions_mission_reward_title_appearance_regular)
        TextViewCompat.setTextAppearance(rewardValue, MissionResourceIds.goals_missions_mission_reward_appearance_regular)
        TextViewCompat.setTextAppearance(keyValue, MissionResourceIds.goals_missions_mission_reward_appearance_regular)
    }

    override val view: View
        get() = binding.root

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the card keeps its size when
     * showContent brings the button back.
     */
    override fun hideContent() {
        binding.playButton.visibility = View.INVISIBLE
    }

    override fun refresh() {
        applyStyle()
        binding.apply {
            timer.startWithTimeLeft(item.expirationTime)
            description.text = item.descriptionText
            progress.progress = item.progress
            rewardValue.apply {
                // The reward icon sits at the start of the text and is chosen by rewardBorderRes
                // from the reward type; keyValue shows keysReward with no icon.
                setCompoundDrawablesWithIntrinsicBounds(
                    context.getResDrawable(rewardBorderRes(item.rewardType)), null, null, null
                )
                text = item.rewardValue.toString()
            }
            keyValue.text = item.keysReward.toString()
            playButton.apply {
                text = item.buttonText
                isEnabled = item.isEnabled
            }
        }
    }

    override fun showContent() {
        // The transition must begin before the visibility change so that it records the hidden
        // state and animates to the visible one. The cast requires the root to be a ViewGroup.
        TransitionManager.beginDelayedTransition(
            view as ViewGroup,
            MissionAnimations.getCardShowContentTransition()
        )
        binding.playButton.visibility = View.VISIBLE
    }

    fun showProgressChange(
        onProgressStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        // The start value is read from the bar, not the item. If the bar shows 3 and item.progress
        // is 5, the animator runs from 3 to 5, but after refresh both would be 5 and nothing would
        // move.
        val currentProgress = binding.progress.progress
        val newProgress = item.progress
        MissionAnimations.getMissionProgressAnimator(
            binding.progress,
            currentProgress,
            newProgress,
            onProgressStart,
            onEnd,
        ).start()
    }
}
