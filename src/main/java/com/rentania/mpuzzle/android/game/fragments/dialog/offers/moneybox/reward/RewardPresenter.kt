/*
 * Drives a moneybox reward screen. On attach it credits the reward coins to the moneybox once,
 * takes a snapshot of the state before the credit, and sends that snapshot to the view. Animation
 * callbacks from the view play sounds. The delayed coin sounds run as Rx timers held in one
 * CompositeDisposable, which is cleared on every view update and on detach. A stopped flag set by
 * onScreenStopped keeps the view from exiting when the hide animation ends, and
 * requestRerunNonSeenAnimationsIfNeeded later clears the flag and sends the snapshot again.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import app.animation2.MoneyboxSoundsProvider
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxOffer
import moneybox2.MoneyboxProgressState
import java.util.concurrent.TimeUnit

class RewardPresenter(
    coroutineScope: CoroutineScope,
    private val rewardCoins: Int,
    private val moneyboxOfferManager: MoneyboxOffer,
    private val moneyboxSoundsProvider: MoneyboxSoundsProvider,
) : BasePresenter<RewardView>(coroutineScope), MoneyboxOfferRewardPresenter {

    /**
     * Values captured before the coins are added, so accumulatedCoins is the balance from before
     * this reward.
     */
    private data class RewardState(
        val rewardCoins: Int,
        val accumulatedCoins: Int,
        val isMoneyboxCompletedFull: Boolean,
        val coinsProgressFull: Int
    )

    /**
     * Null until the first attach; once set, grantReward does nothing on later attaches.
     */
    private var rewardState: RewardState? = null

    private var stopped = false

    private val disposables = CompositeDisposable()

    // The reward is granted only once; later attaches reuse the stored state.
    private fun grantReward() {
        if (rewardState == null) {
            // The multiplied amount is both stored and credited, e.g. 10 coins with a multiplier
            // of 2 gives 20 in each.
            val rewardCoins = rewardCoins * moneyboxOfferManager.coinsMultiplier
            val moneyboxCompletedFull =
                moneyboxOfferManager.moneyboxProgressState == MoneyboxProgressState.COMPLETED_FULL
            val coinsProgressFull = moneyboxOfferManager.level.full

            rewardState = RewardState(
                rewardCoins = rewardCoins,
                accumulatedCoins = moneyboxOfferManager.accumulatedCoins,
                isMoneyboxCompletedFull = moneyboxCompletedFull,
                coinsProgressFull = coinsProgressFull
            )

            // Credited after the snapshot is built, so the snapshot keeps the old balance.
            moneyboxOfferManager.addCoins(rewardCoins)
            if (moneyboxCompletedFull) {
                moneyboxOfferManager.moneyboxCompletedFullRewardPopupShownCount++
            }
        }
    }

    private fun playCoinOut() {
        moneyboxSoundsProvider.playCoinOut()
    }

    private fun playCoinIn() {
        moneyboxSoundsProvider.playCoinIn()
    }

    private fun updateView(view: RewardView) {
        // Cancels coin sound timers still pending from an earlier run before the content is sent
        // again.
        disposables.clear()
        rewardState?.let { rewardState ->
            view.updateContent(
                rewardCoins = rewardState.rewardCoins,
                accumulatedCoins = rewardState.accumulatedCoins,
                isMoneyboxCompletedFull = rewardState.isMoneyboxCompletedFull,
                coinsProgressFull = rewardState.coinsProgressFull
            )
        }
    }

    override fun detachView() {
        super.detachView()
        // Disposing the pending timers means no coin sounds play after the view is gone.
        disposables.clear()
    }

    override fun onCardAppearance() {
        moneyboxSoundsProvider.playCardAppearance()
    }

    override fun onCoinFlyDownPreparedAnimation(index: Int, startDelay: Long) {
        // The coin-in sound follows the coin-out sound 500 ms later.
        disposables.add(
            Completable.timer(startDelay, TimeUnit.MILLISECONDS).subscribe {
                playCoinOut()
            }
        )
        disposables.add(
            Completable.timer(startDelay + 500, TimeUnit.MILLISECONDS).subscribe {
                playCoinIn()
            }
        )

        // The extra last-coin sound for index 0 plays at once, not after startDelay.
        if (index == 0) moneyboxSoundsProvider.playCoinLast()
    }

    override fun onHideAnimationEnded() {
        // While stopped, the end of the hide animation leaves the view open.
        if (stopped.not()) {
            view?.exit()
        }
    }

    override fun onPigAppearance() {
        moneyboxSoundsProvider.playPigAppearance()
    }

    override fun onPigDisappear() {
        moneyboxSoundsProvider.playPigDisappear()
    }

    override fun onScreenStopped() {
        stopped = true
    }

    /**
     * Acts only after onScreenStopped, and resetting the flag first makes a repeated call do
     * nothing.
     */
    override fun requestRerunNonSeenAnimationsIfNeeded(view: RewardView) {
        if (stopped) {
            stopped = false
            updateView(view)
        }
    }

    override fun attachView(view: RewardView) {
        super.attachView(view)
        // Granting first ensures the snapshot exists before updateView reads it.
        grantReward()
        updateView(view)
    }
}
