/*
 * Drives the checkpoint chest reward screen through a chain of view animation callbacks. Attaching
 * the view builds at most two reward entries from the checkpoint. The close, open, reward and idle
 * animations then run one after another, and the listener is notified as the chest opens and is
 * collected. Only the end of the idle animation unlocks input. onFinish locks input again and
 * hands an opening Completable plus one Completable per reward to addSequence, tracked in
 * disposables, and closes the chest at the end. Card progress updates the top bar.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.notifications.TopBarHelper
import audio.GameSounds

class CheckpointChestPresenter(
    coroutineScope: AppCoroutineScope,
    private val checkpoint: CheckpointData,
    private val chestData: ChestBounds,
    private val listener: ChestListener,
    private val rewardSoundProvider: GameSounds,
    private val soundManager: NavigationCallbacks,
    private val topBarHelper: TopBarHelper
) : BasePresenter<ChestRewardView>(coroutineScope), CardStackListener {
    private val disposables = CompositeDisposable()

    private val rewards = mutableListOf<RewardData>()

    override fun attachView(view: ChestRewardView) {
        super.attachView(view)

        // Input stays locked until the whole opening chain reaches enableControls.
        this.view?.setInteractive(false)

        collectRewardItems()

        this.view?.showRewards(rewards)
        this.view?.playCloseAnimation { openChest() }
    }

    private fun openChest() {
        view?.showChestData(chestData)

        listener.onChestOpened(checkpoint)

        view?.openChest { showRewardsAnimation() }
    }

    private fun showRewardsAnimation() {
        view?.playRewardAnimation { onRewardsCollected() }
    }

    private fun onRewardsCollected() {
        listener.onChestCollected(checkpoint)

        soundManager.onHide()

        view?.playIdleAnimation { enableControls() }
    }

    private fun enableControls() {
        view?.setInteractive(true)
    }

    /**
     * Completable.create runs showCompletion only on subscription, so the open animation starts
     * when the sequence reaches it and completes when that animation ends.
     */
    private fun createRewardCompletable(): Completable {
        return Completable.create(::showCompletion)
    }

    private fun showCompletion(emitter: CompletableEmitter) {
        view?.playOpenAnimation { completeAction(emitter) }
    }

    private fun completeAction(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    /**
     * Takes the first non-magnet reward as a COIN entry and the first MAGNETS reward as a MAGNET
     * entry. For example, rewards [coins 50, coins 20, magnets 2] give COIN 50 and MAGNET 2, and a
     * type with no match adds nothing.
     */
    private fun collectRewardItems() {
        checkpoint.rewards.firstOrNull { it.type.isNotMagnets() }?.let { reward ->
            rewards.add(RewardData(
                type = ChestRewardType.COIN,
                amount = reward.value.amount,
            ))
        }

        checkpoint.rewards.firstOrNull { it.type == RewardVisual.MAGNETS }?.let { reward ->
            rewards.add(RewardData(
                type = ChestRewardType.MAGNET,
                amount = reward.value.amount,
            ))
        }
    }

    private fun hideLoading() {
        view?.closeChest()
    }

    private fun createRewardTasks(): List<Completable> {
        return rewards.map { reward -> Completable.create { emitter -> showRewardTask(reward, emitter) } }
    }

    private fun showRewardTask(
        reward: RewardData,
        emitter: CompletableEmitter
    ) {
        view?.showReward(
            type = reward.type,
            onFinish = { completeRewardTask(emitter) },
        )
    }

    private fun completeRewardTask(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

    override fun onStart() {
        rewardSoundProvider.start()
    }

    override fun onFinish() {
        view?.setInteractive(false)

        val items = listOf(createRewardCompletable()) + createRewardTasks()

        addSequence(disposables, *items.toTypedArray()) {
            hideLoading()
        }
    }

    override fun onCardProgress(position: Int, size: Int) {
        topBarHelper.updateProgress(currentValue = position, totalValue = size)

        // The stack sound plays only at position 0.
        if (position == 0) {
            rewardSoundProvider.playStackSound()
        }
    }
}
