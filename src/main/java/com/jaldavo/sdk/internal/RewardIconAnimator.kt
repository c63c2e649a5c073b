/*
 * Drives reward and icon animations, mostly reporting completion or start through callbacks passed
 * in.
 */
package com.jaldavo.sdk.internal

interface RewardIconAnimator {
    fun showRewards(type: ChestType, rewards: List<RewardData2>)
    fun animateOut(onEnd: () -> Unit)
    fun runOnPreDraw(onPreDraw: () -> Unit)
    fun showIcon(iconData: LevelsListItemIconData, onEnd: () -> Unit)
    fun setVisible(visible: Boolean)
    fun hideIcon(withAnim: Boolean)
    fun playEntryAnimation(onStart: () -> Unit)
    fun playAnimation(type: RewardCardType, onEnd: () -> Unit)
    fun flyToTarget(withAnim: Boolean)

    fun reset()
    fun dismiss()
    fun playRewardAnimation(onEnd: () -> Unit)
    /**
     * The start and end callbacks default to null, so callers may omit either.
     */
    fun focusRewardIcon(withAnim: Boolean, onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null)
}
