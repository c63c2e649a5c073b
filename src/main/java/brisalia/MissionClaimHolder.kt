/*
 * Card holder for a completed mission waiting to be claimed: refresh binds the reward icon, the
 * values and the loading state, and claim taps go to onClaimClick. Showing reveals the check mark
 * and shimmer with a transition, and the shimmer starts only after that transition ends.
 */
package brisalia

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.achievement.binding.GoalsMissionCardCompleteBinding
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionAnimations
import com.rentania.utils.getResDrawable
import mission.item.LoadingMissionItem

class MissionClaimHolder(
    item: LoadingMissionItem,
    parent: ViewGroup,
    onClaimClick: (LoadingMissionItem) -> Unit,
) : MissionItemHolder<LoadingMissionItem>(item, parent) {

    private val binding = GoalsMissionCardCompleteBinding.inflate(
        inflater, parent, false
    )

    init {
        refresh()
        binding.claimButton.setOnClickListener { onClaimClick.invoke(item) }
    }

    /**
     * While item.isLoading is true, the claim button is disabled and the spinner is visible;
     * otherwise the button is enabled and the spinner is removed from layout with GONE.
     */
    private fun updateLoading(item: LoadingMissionItem) {
        binding.claimButton.isEnabled = !item.isLoading
        binding.progressBar.visibility = when {
            item.isLoading -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun bindRewards(item: LoadingMissionItem) = with(binding) {
        rewardValue.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                context.getResDrawable(rewardBorderRes(item.rewardType)), null, null, null
            )
            text = item.rewardValue.toString()
        }
        keyValue.text = item.keysReward.toString()
    }

    override fun animateContent() {
        binding.claimShimmer.startShimmerAnimation()
    }

    override val view: View
        get() = binding.root

    /**
     * Only the check mark and the shimmer are hidden; the reward values and the claim button stay
     * visible.
     */
    override fun hideContent() {
        binding.apply {
            completeCheck.visibility = View.INVISIBLE
            claimShimmer.visibility = View.INVISIBLE
        }
    }

    override fun refresh() {
        bindRewards(item)
        updateLoading(item)
    }

    override fun showContent() {
        // The listener is attached before beginDelayedTransition so its end callback fires for
        // this transition. That callback clears the shimmer's start delay and then starts it, so
        // the shimmer runs right after the reveal.
        MissionAnimations.getCardShowContentTransition().apply {
            addListener(
                object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) {
                        binding.claimShimmer.setStartDelay(0)
                        animateContent()
                    }
                },
            )
            TransitionManager.beginDelayedTransition(view as ViewGroup, this)
        }
        binding.apply {
            completeCheck.visibility = View.VISIBLE
            claimShimmer.visibility = View.VISIBLE
        }
    }
}
