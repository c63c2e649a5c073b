/*
 * Holds an expiring-mission card that counts down from the mission's expiration time. When hidden,
 * it reveals the ad button with a scale transition. Clicking the button passes the mission to
 * onAdClick.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager

class AdViewHolder(item: ExpiringMission, parent: ViewGroup, onAdClick: (ExpiringMission) -> Unit) : ItemViewHolder<ExpiringMission>(item, parent) {

    private val binding = MissionCardWaitBinding.inflate(inflater, parent, false)

    override fun createView() = binding.root

    /**
     * The timer starts during construction. This works only because binding is declared above this
     * block; moving binding below init would leave it uninitialized here.
     */
    init {
        onShow()
        binding.adButton.setOnClickListener { onAdClick(item) }
    }

    override fun onBindData() {
        binding.adButton.visibility = View.INVISIBLE
    }

    override fun onShow() {
        binding.timer.startWithTimeLeft(item.expirationTime)
    }

    override fun onHide() {
        TransitionManager.beginDelayedTransition(createView(), CardAnimations.instance.createScaleTransition())
        binding.adButton.visibility = View.VISIBLE
    }

}
