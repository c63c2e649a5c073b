/*
 * Drives a rewards screen through two states, CHEST and then CARDS. On attach it turns input off,
 * plays the intro animation for the current mode, and turns input back on when the intro ends; the
 * default and simple modes also switch to CARDS at that point. Ad callbacks pick a handler from
 * the current state. In CHEST a tap plays the loading and completion animations and then switches
 * to CARDS. In CARDS it chains the chest animation and the per-reward animations as Completables
 * and then dismisses the screen. Each Rx subscription goes into one CompositeDisposable, which is
 * disposed when the scope's Job completes.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class RewardsPresenter(
    coroutineScope: CoroutineScope,
    private val rewards: List<Reward3>,
    private val mode: RewardsMode,
    private val rewardSoundProvider: RewardSoundProvider,
    private val topBarHelper: TopBarHelper,
    private val coinsManager: CoinsManager,
    private val weldeDexManager: RewardsRepository,
) : BasePresenter<RewardScreen>(coroutineScope), RewardCallback3 {

    /**
     * Holds each subscription made by runActionsSequentially, so any chain still running is
     * disposed when the scope's Job completes.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts at CHEST and is set to CARDS only in the animateReset callbacks; after the
     * VipMessageState intro it stays CHEST.
     */
    private var currentState = RewardsState.CHEST

    init {
        // Runs in init, before any view is attached, so it only touches topBarHelper and
        // coinsManager.
        setupTopBar()
        // If the context has no Job, the safe call skips registration and disposables is never
        // disposed here.
        coroutineScope.coroutineContext[Job]?.invokeOnCompletion {
            disposables.dispose()
        }
    }

    override fun attachView(view: RewardScreen) {
        super.attachView(view)

        // Input stays off until the mode's animation chain finishes and turns it back on.
        this.view?.setInputEnabled(false)

        // Show rewards initially based on mode
        when (mode) {
            is VipMessageState -> {
                this.view?.showRewards(rewards, mode)
                this.view?.showRewardsAnimated(rewards, mode) {
                    this.view?.animateOut {
                        this.view?.setInputEnabled(true)
                    }
                }
            }
            is DefaultRewardsMode -> {
                this.view?.showRewards(rewards, mode)
                this.view?.showRewardsAnimated(rewards, mode) {
                    // Waits 1000 ms in presenterScope before playCompletion; the view is read
                    // again after the delay, since it is nullable and may be gone by then.
                    presenterScope.launch {
                        delay(1000L)
                        this@RewardsPresenter.view?.playCompletion{
                            this@RewardsPresenter.view?.animateReset {
                                currentState = RewardsState.CARDS
                                this@RewardsPresenter.view?.setInputEnabled(true)
                            }
                        }
                    }
                }
            }
            is SimpleRewardsMode -> {
                // Simple mode skips showRewards and playCompletion, going straight from the
                // animated reveal to animateReset.
                this.view?.showRewardsAnimated(rewards, mode) {
                    this@RewardsPresenter.view?.animateReset {
                        currentState = RewardsState.CARDS
                        this@RewardsPresenter.view?.setInputEnabled(true)
                    }
                }
            }
        }

        // Set initial progress
        this@RewardsPresenter.view?.setProgress(topBarHelper.getProgress())

        rewardSoundProvider.start()
    }

    override fun onAdLoaded() {
        rewardSoundProvider.pause()
    }

    /**
     * The same dismissal acts by state: in CHEST it opens the chest, and in CARDS it plays the
     * reward cards and dismisses.
     */
    override fun onAdDismissed() = when (currentState) {
        RewardsState.CHEST -> handleChestTap()
        RewardsState.CARDS -> handleCardsAction()
    }

    /**
     * A click always takes the chest path, whatever currentState is.
     */
    override fun onAdClicked() {
        handleChestTap()
    }

    /**
     * Example: for rewards at positions 0 to 2 with size 3, each COINS reward animates the top
     * bar, but the sound plays only once, for position 0.
     */
    override fun onRewardEarned(rewardType: RewardType10, position: Int, size: Int) {
        if (rewardType == RewardType10.COINS) {
            topBarHelper.animateRewards(
                position,
                size,
                progressUpdater = { progress ->
                    view?.setProgress(progress)
                }
            )
        }
        if (position == 0) {
            rewardSoundProvider.playRewardSound()
        }
    }

    private fun handleChestTap() {
        view?.setInputEnabled(false)

        view?.showLoading {
            view?.playCompletion{
                view?.animateReset {
                    currentState = RewardsState.CARDS
                    view?.setInputEnabled(true)
                }
            }
        }
    }

    private fun handleCardsAction() {
        view?.setInputEnabled(false)

        view?.setVisibleAnimated(true) {
            presenterScope.launch {
                // addChurnRewards suspends, so in VIP mode the repository removal finishes before
                // any action in the chain is built.
                if (mode is VipMessageState) {
                    addChurnRewards()
                }

                // The chest animation always runs first, then one showReward for each TypedValue2
                // in list order; other reward types get no action.
                runActionsSequentially(
                    arrayOf(
                        createChestAction(),
                        *createRewardActions().toTypedArray()
                    )
                ) {
                    this@RewardsPresenter.view?.dismiss4()
                }
            }
        }
    }

    private suspend fun addChurnRewards() {
        view?.setVisible(true)
        val coins = coinsManager.getCoinsCount()

        val rewardIds = rewards.map { reward3 ->
            reward3.id
        }

        val weldeDexRemoveResult = weldeDexManager.removeRewards(rewardIds)
        // On failure the view is reset and dismissed, yet handleCardsAction still runs the chain
        // and calls dismiss4 again at its end.
        if (weldeDexRemoveResult.isSuccess) {
            // Only the first COINS reward animates the coins, using the balance read before
            // removal.
            rewards.filterIsInstance<TypedValue2>()
                .firstOrNull { it.type == RewardType10.COINS }
                ?.let { reward ->
                    topBarHelper.animateCoins(reward.value.count, coins)
                }

            view?.setVisible(false)
        } else {
            view?.reset()
            view?.dismiss4()
        }
    }

    private fun createRewardActions(): List<Completable> {
        return rewards
            .filterIsInstance<TypedValue2>()
            .map { createRewardAction(it) }
    }

    private fun createRewardAction(reward: TypedValue2): Completable {
        // Completes only when showReward calls back; with a null view the callback never runs, and
        // the chain ends through the timeout.
        return Completable.create { emitter ->
            view?.showReward(reward) {
                emitter.onComplete()
            }
        }
    }

    private fun createChestAction(): Completable {
        return Completable.create { emitter ->
            view?.animateIn {
                emitter.onComplete()
            }
        }
    }

    private fun runActionsSequentially(actions: Array<Completable>, onEnd: () -> Unit) {
        // The 500 ms timeout covers the whole chain, not each action; onEnd runs when every
        // animation finishes or when that total runs out.
        Completable.concatArray(*actions)
            .timeout(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                onEnd()
            }, {
                // Any error, not only the timeout, ends the chain the same way as success does.
                onEnd()
            })
            .also { disposable ->
                disposables.add(disposable)
            }
    }

    private fun setupTopBar() {
        when (mode) {
            is VipMessageState -> {
                // VIP mode animates from 0 to the current balance; other modes call setCoins with
                // the reward's coin count.
                topBarHelper.animateCoins(0, coinsManager.getCoinsCount())
            }
            else -> {
                // Find main coin reward to show on top bar
                val coinReward = rewards
                    .filterIsInstance<TypedValue2>()
                    .firstOrNull { it.type == RewardType10.COINS }

                // Example: a COINS reward with count 50 gives setCoins(50, balance); with no COINS
                // reward it gives setCoins(0, balance).
                val coinsCountFromReward = coinReward?.value?.count ?: 0
                topBarHelper.setCoins(coinsCountFromReward, coinsManager.getCoinsCount())
            }
        }
    }
}
