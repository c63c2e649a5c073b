/*
 * Drives a reward popup as a chain of stages. On attach it shows one reward, waits DELAY_START,
 * then waits for the view's onRewardsEnd callback, waits DELAY_CLAIM, closes the view and plays
 * one animation task per reward through addSequence, and finally calls onStart6. Each delay and
 * the sequence are registered on the shared CompositeDisposable. The sound provider starts when a
 * range change begins at position 0 and is reset through reset.
 */
package com.jaldavo.sdk.internal

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import audio.GameSounds

class RewardPresenter2(
    coroutineScope: CoroutineScope,
    private val rewardType: PopupType2,
    private val rewardValue: PopupParams,
    private val rewardSoundProvider: GameSounds
) : BasePresenter<RewardCallback2>(coroutineScope), PagedDataSource {

    private val handler = CompositeDisposable()
    /**
     * Set only in attachView; createRewardActions reads it, so the sequence must not run before a
     * view is attached.
     */
    private lateinit var rewards: List<RewardItem>

    companion object {
        private const val DELAY_START = 300L
        private const val DELAY_CLAIM = 1000L
    }

    override fun attachView(view: RewardCallback2) {
        super.attachView(view)
        // The list always holds one reward, so the later sequence has exactly one task.
        rewards = listOf(RewardItem(rewardType, rewardValue.count))
        showRewards()
        startSequence()
    }

    private fun showRewards() {
        view?.showRewards(rewards)
    }

    // 1️⃣ Start delay
    private fun startSequence() {
        addDelayedAction(DELAY_START, handler) {
            runStartDelay()
        }
    }

    private fun runStartDelay() {
        // The next stage is scheduled only from this view callback; with no view attached the
        // chain stops here.
        view?.onRewardsEnd {
            runFinishDelay()
        }
    }

    // 3️⃣ Delay перед claim
    private fun runFinishDelay() {
        addDelayedAction(DELAY_CLAIM, handler) {
            runRewards()
        }
    }

    // 4️⃣ Анимация наград
    private fun runRewards() {
        view?.onClosed()

        val rewardActions = createRewardActions()

        // The tasks are spread into the vararg, and the trailing lambda runs once the sequence is
        // done.
        addSequence(
            handler = handler,
            actions = *rewardActions.toTypedArray()
        ) {
            onRewardsFinished()
        }
    }

    // 5️⃣ После анимации
    private fun onRewardsFinished() {
        finish()
    }

    private fun finish() {
        view?.onStart6()
    }

    // -----------------------
    // Rewards
    // -----------------------

    private fun createRewardActions(): List<MissionTask> {
        return rewards.map { reward ->
            MissionTask.create { emitter ->
                claimReward(
                    item = reward,
                    emitter = emitter
                )
            }
        }
    }

    // -----------------------
    // Анимация каждой награды
    // -----------------------

    private fun claimReward(
        item: RewardItem,
        emitter: Emitter
    ) {
        view?.playRewardAnimation(
            rewardType = item.type
        ) {
            // The emitter completes only when the view reports the animation finished; with no
            // view it is never completed.
            completeClaim(emitter)
        }
    }

    // -----------------------
    // Завершение claim
    // -----------------------

    private fun completeClaim(
        emitter: Emitter
    ) {
        emitter.onComplete()
    }

    // -----------------------
    // PagedDataSource
    // -----------------------

    override fun notifyRangeChanged(position: Int, size: Int) {
        // Only a change starting at position 0 starts the sound; changes at other positions do
        // nothing.
        if (position == 0) {
            rewardSoundProvider.start()
        }
    }

    override fun reset() {
        rewardSoundProvider.reset()
    }
}
