/*
 * Display operations a rewards screen implements: countdown, progress, loaded rewards, error,
 * closing, tablet layout, reward animation and highlighting a position.
 */
package com.jaldavo.sdk.internal

internal interface RewardsView {
    fun onTimeLeftChanged(secondsLeft: Long)
    fun setVisible(isVisible: Boolean)
    fun updateProgress(doneCount: Int, totalCount: Int)
    fun onRewardsLoaded(rewards: List<ConversionReward>)
    fun showError()
    fun close()
    fun setTabletMode(isTablet: Boolean)
    fun showRewardAnimation(reward: ConversionReward, needAnimation: Boolean)
    fun highlightPosition(position: Int)
}
