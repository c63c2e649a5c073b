/*
 * Drives a reward screen as a chain of view callbacks. Attaching a view shows the reward panel,
 * then reveals the banner, then runs dismiss10 and then showPlacement, and each step starts from
 * the previous step's callback. startReward locks interaction and, after preload, runs one
 * Completable per reward type through taskQueue before finally hiding the banner. Every view call
 * goes through view?., so once the view is gone the chain stops at its next step.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

internal class RewardPresenter3(
    coroutineScope: CoroutineScope,
    private val reward: TournamentReward,
    private val rewardSoundProvider: RewardSoundProvider,
    private val topBarHelper: TopBarHelper
) : BasePresenter2<AdController>(coroutineScope), RewardPresenter {

    /**
     * Holds the reward Completables from collectRewards; detachView clears it, which disposes any
     * still running.
     */
    private val taskQueue = CompositeDisposable()

    private fun hideRewards() {
        view?.setBannerVisible(false) { onHideFinished() }
    }

    private fun onHideFinished() {
        view?.onAdClosed()
    }

    private fun collectRewards() {
        view?.onAdLoaded()
        // Coins and then magnets are passed in that array order to addSequence, with
        // hideAfterCollect as its final callback.
        addSequence(
            taskQueue,
            arrayOf(createRewardTask(CardType.COINS), createRewardTask(CardType.MAGNETS))
        ) { hideAfterCollect() }
    }

    private fun hideAfterCollect() {
        hideRewards()
    }

    private fun showRewardPanel() {
        view?.grantReward(reward) { onPanelShown() }
    }

    private fun onPanelShown() {
        view?.setBannerVisible(true) { onPanelAnimated() }
    }

    private fun onPanelAnimated() {
        view?.dismiss10 { onRewardsReady() }
    }

    private fun onRewardsReady() {
        view?.onAdOpened()
        view?.showPlacement { onRewardsDone() }
    }

    private fun onRewardsDone() {
        view?.onAdFailed()
    }

    private fun createRewardTask(type: CardType): Completable {
        // Each subscription asks the view to show this reward type and completes only when the
        // view calls back.
        return Completable.create { emitReward(type, it) }
    }

    private fun emitReward(type: CardType, emitter: CompletableEmitter) {
        view?.showAd(type) { completeTask(emitter) }
    }

    private fun completeTask(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    override fun detachView() {
        super.detachView()
        taskQueue.clear()
    }

    override fun attachView(view: AdController) {
        super.attachView(view)
        showRewardPanel()
    }

    override fun onItemsInserted(index: Int, count: Int) {
        rewardSoundProvider.playItemInserted()
    }

    override fun onResumed() {
        rewardSoundProvider.resumeSound()
    }

    override fun startReward() {
        view?.setInteractionEnabled(false)
        view?.preload { collectRewards() }
    }

    override fun onScrolled(position: Int, size: Int) {
        topBarHelper.updateScroll(position, size)
        if (position == 0) {
            rewardSoundProvider.playTopSound()
        }
    }

    override fun onItemsRemoved(index: Int, count: Int) {
        rewardSoundProvider.playItemRemoved()
    }
}
