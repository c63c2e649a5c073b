/*
 * Shows one mission reward row. Construction fills in the reward icon, value and key count, sets
 * the loading state, and connects the claim button to the callback. onHide starts a scale
 * transition on the root and then makes the content and shimmer visible, so that change is
 * animated. When the transition ends, the shimmer restarts with no start delay. onBindData hides
 * both again.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

internal class ClaimItemViewHolder(
    item: MissionRewardItem,
    parent: ViewGroup,
    onClaimClick: (MissionRewardItem) -> Unit,
) : ItemViewHolder<MissionRewardItem>(item, parent) {
    /**
     * Inflated with attachToParent false, so this does not add the view to parent.
     */
    private val binding: ItemClaimBinding = ItemClaimBinding.inflate(inflater, parent, false)

    override fun onBindData() {
        binding.content.visibility = View.INVISIBLE
        binding.shimmer.visibility = View.INVISIBLE
    }

    override fun onShow() {
        bindLabels(item)
        updateProgress(item)
    }

    override fun onBind() {
        binding.shimmer.startShimmerAnimation()
    }

    override fun onHide() {
        transitionAnimation()
        binding.content.visibility = View.VISIBLE
        binding.shimmer.visibility = View.VISIBLE
    }

    override val view: View
        get() = binding.root

    /**
     * Runs after binding is assigned, because Kotlin runs property initializers and init blocks in
     * textual order; moving this block above binding would touch an uninitialized property.
     */
    init {
        onShow()
        binding.claimButton.setOnClickListener { onClaimClick(item) }
    }

    private fun transitionAnimation() {
        val transition = CardAnimations.instance.createScaleTransition()
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                binding.shimmer.setStartDelay(0)
                onBind()
            }
        })
        // Must run before the visibility changes in onHide so that TransitionManager records the
        // old state and animates the change.
        TransitionManager.beginDelayedTransition(view as ViewGroup, transition)
    }

    private fun bindLabels(reward: MissionRewardItem) = with(binding) {
        labelText.setCompoundDrawablesWithIntrinsicBounds(
            labelText.context.getDrawableOrThrow(getRewardIconRes(reward.rewardType)),
            null,
            null,
            null
        )
        labelText.text = reward.rewardValue.toString()
        valueText.text = reward.keysReward.toString()
    }

    private fun updateProgress(reward: MissionRewardItem) = with(binding) {
        // While a claim is loading, the button is disabled and the progress bar is shown;
        // otherwise the bar is GONE and takes no space.
        claimButton.isEnabled = !reward.isLoading
        pb.visibility = if (reward.isLoading) View.VISIBLE else View.GONE
    }
}
