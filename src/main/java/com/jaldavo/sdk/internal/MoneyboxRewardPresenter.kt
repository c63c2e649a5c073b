package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import moneybox2.MoneyboxProgressState

class MoneyboxRewardPresenter(
    coroutineScope: CoroutineScope,
    private val rewardCoins: Int,
    private val moneyboxOfferManager: MoneyboxOfferManager,
    private val moneyboxSoundsProvider: MoneyboxSoundsProvider
) : GalleryView, BasePresenter<GalleryItemView>(coroutineScope) {

    private var rewardState: RewardState? = null
    private var refreshPending = false
    private val subscriptions = CompositeDisposable()

    // The reward is computed and credited only once, on the first attach.
    private fun ensureRewardState() {
        // rewardState is assigned before addCoins, so a later attach finds it set and never
        // credits a second time.
        if (rewardState == null) {
            // Example: rewardCoins 10 with multiplier 3 credits 30 coins.
            val reward = rewardCoins * moneyboxOfferManager.multiplier
            // Completion and the accumulated total are read before addCoins, so the view gets the
            // state as it was before this reward.
            val wasCompleted =
                moneyboxOfferManager.progressState == MoneyboxProgressState.COMPLETED_FULL
            val completed = moneyboxOfferManager.level.number
            rewardState = RewardState(
                reward,
                moneyboxOfferManager.accumulatedCoins,
                wasCompleted,
                completed
            )

            moneyboxOfferManager.addCoins(reward)
            if (wasCompleted) {
                moneyboxOfferManager.completedFullCount++
            }
        }
    }

    private fun startRewardSound() {
        moneyboxSoundsProvider.playRewardStart()
    }

    private fun finishRewardSound() {
        moneyboxSoundsProvider.playRewardEnd()
    }

    private fun showRewardState(view: GalleryItemView) {
        // Pending sound timers are cancelled, so sounds from an earlier animation cannot fire over
        // the re-shown reward.
        subscriptions.clear()
        rewardState?.let {
            view.showReward(
                it.rewardCoins,
                it.accumulatedCoins,
                it.isMoneyboxCompletedFull,
                it.coinsProgressFull
            )
        }
    }

    override fun attachView(view: GalleryItemView) {
        super.attachView(view)
        ensureRewardState()
        showRewardState(view)
    }

    override fun showProgress() {
        moneyboxSoundsProvider.playProgress()
    }

    override fun hideProgress() {
        // The flag makes showContent skip stopAnimation and makes the next attachItemView show the
        // reward again once.
        refreshPending = true
    }

    override fun scheduleAnimation(index: Int, startDelay: Long) {
        subscriptions.add(Completion.timer(startDelay, TimeUnit.MILLISECONDS)
            .subscribe {
                startRewardSound()
            })

        // The end sound follows the start sound by 500 ms for the same item.
        subscriptions.add(
            Completion.timer(startDelay + (500), TimeUnit.MILLISECONDS)
                .subscribe { finishRewardSound() })

        if (index == 0) {
            moneyboxSoundsProvider.playCountdown()
        }
    }

    override fun showError() {
        moneyboxSoundsProvider.playError()
    }

    override fun showContent() {
        if (!refreshPending) {
            view?.stopAnimation()
        }
    }

    override fun clearContent() {
        moneyboxSoundsProvider.stopAll()
    }

    override fun attachItemView(view: GalleryItemView) {
        if (refreshPending) {
            refreshPending = false
            showRewardState(view)
        }
    }

    private data class RewardState(
        val rewardCoins: Int,
        val accumulatedCoins: Int,
        val isMoneyboxCompletedFull: Boolean,
        val coinsProgressFull: Int
    )
}
