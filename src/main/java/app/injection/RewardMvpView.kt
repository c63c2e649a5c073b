/*
 * Contract for the reward screen's animated view. Most steps take an onEnd callback, which the
 * presenter uses to start the next step when the animation finishes.
 */
package app.injection

import app.leaderboard.TournamentReward

interface RewardMvpView {

    fun exit()

    fun floatCards()

    fun hideCards()

    fun hideControls(onEnd: () -> Unit)

    fun init(reward: TournamentReward, onEnd: () -> Unit)

    fun setBgVisibility(isVisible: Boolean, onEnd: () -> Unit)

    fun setRewardBtnEnabled(isEnabled: Boolean)

    fun showCards(onEnd: () -> Unit)

    fun showControls(onEnd: () -> Unit)

    fun startClaimShimmer()

    /**
     * onEnd should fire once, after the flight for this type ends, because the presenter uses it
     * to complete a wait.
     */
    fun startRewardIconsFly(type: RewardType, onEnd: () -> Unit)

}
