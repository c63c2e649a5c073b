/*
 * Runs a level-up reward dialog from attach to close. attachView builds the reward cards and
 * branches on state. On a first show it applies the rewards in a coroutine, marks the offer SHOWN,
 * then chains icon, name, reward and skip animations. On a later attach it only resets the views.
 * onEnter plays the entry animation and a delayed chain that waits for the top bar, plays one
 * animation per reward card, runs a closing animation and then closes the dialog and notifies the
 * listener. Every delayed step is held in taskQueue, which detachView clears.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsManager
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup.LevelUpListener
import com.rentania.utils.notifications.TopBarHelper
import audio.GameSounds

class LevelUpPresenter(
    coroutineScope: CoroutineScope,
    override var state: OfferShowState,
    private val levelUpInfo: LevelUpInfo,
    private val iconData: LevelsListItemIconData,
    private val listener: LevelUpListener,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val rewardSoundProvider: GameSounds,
    private val topBarHelper: TopBarHelper
) : BasePresenter<RewardIconAnimator>(coroutineScope), LevelUpController {
    /**
     * Set by loadRewards on every attach; createRewardAnimations reads it, so it must run after
     * attachView or the lateinit access throws.
     */
    private lateinit var rewards: List<RewardData2>

    private suspend fun applyLevelUpRewards() {
        val reward = levelUpInfo.reward

        // Coins are animated from the total read before applyReward runs, so the top bar starts
        // from the old balance.
        topBarHelper.animateCoins(reward.coins.count, coinsManager.total())
        coinsManager.applyReward(reward)
        boostsManager.applyBoost(BoostType.MAGNET, reward.magnets, BoostActionData(BoostActionType.LEVEL_UP))
    }

    /**
     * Collects every delayed action and sequence so detachView can dispose them all at once.
     */
    private val taskQueue = CompositeDisposable()

    private fun finishLevelUp() {
        view?.closeDialog()
        listener.onLevelUpFinished(levelUpInfo)
    }

    private fun startFirstShow() {
        coroutineScope.launch {
            applyLevelUpRewards()
        }

        // Set right after launching the reward coroutine, so a re-attach takes the restore branch
        // and never applies the rewards twice.
        state = OfferShowState.SHOWN

        view?.runOnPreDraw {
            onFirstShowPanelReady()
        }
    }

    private fun onFirstShowPanelReady() {
        listener.onFirstShowReady()

        view?.showIcon(iconData) {
            animateRewardsIn()
        }
    }

    private fun animateRewardsIn() {
        view?.focusRewardIcon(
            showName = true,
            onNameFlewIn = { showRewardsDelayed() },
            onSkipFlewIn = { showSkipButton() }
        )
    }

    private fun showRewardsDelayed() {
        // Waits 100 ms after the name has flown in before hiding the icon.
        addDelayedAction(100, taskQueue) {
            showRewardsView()
        }
    }

    private fun showRewardsView() {
        view?.hideIcon(true)
    }

    private fun showSkipButton() {
        view?.flyToTarget(true)
    }

    private fun restoreShownState() {
        view?.runOnPreDraw {
            resetViews()
        }
    }

    private fun resetViews() {
        view?.focusRewardIcon(false)
        view?.hideIcon(false)
        view?.flyToTarget(false)
    }

    /**
     * The coins card always comes before the magnets card, and a zero count adds no card; 50 coins
     * and 0 magnets give one card and so one animation task.
     */
    private fun loadRewards() {
        val rewards = ArrayList<RewardData2>()

        val coinReward = levelUpInfo.reward.coins.count

        if (coinReward > 0) {
            rewards.add(RewardData2(RewardCardType.COINS, coinReward))
        }

        val magnets = levelUpInfo.reward.magnets.count

        if (magnets > 0) {
            rewards.add(RewardData2(RewardCardType.MAGNETS, magnets))
        }

        this.rewards = rewards
        view?.showRewards(levelUpInfo.reward.chestType, rewards)

        // FIRST_SHOW replays the full intro, while SHOWN only resets the views to their final
        // state after layout.
        when (state) {
            OfferShowState.FIRST_SHOW -> startFirstShow()
            OfferShowState.SHOWN -> restoreShownState()
        }
    }

    private fun startRewardSequence() {
        // The chain waits 300 ms, then runs animateOut, waits another 1000 ms and then waits for
        // the top bar to show before any reward animation starts.
        addDelayedAction(300, taskQueue) {
            playRewardsSequenceStep()
        }
    }

    private fun playRewardsSequenceStep() {
        view?.animateOut {
            playRewardsDelayed()
        }
    }

    private fun playRewardsDelayed() {
        addDelayedAction(1000, taskQueue) {
            runRewardAnimations()
        }
    }

    private fun runRewardAnimations() {
        topBarHelper.runAfterShow {
            startRewardAnimations()
        }
    }

    private fun startRewardAnimations() {
        view?.reset()
        val tasks = createRewardAnimations()
        // The tasks go to addSequence in card order, and its completion callback leads to the
        // closing animation and finishLevelUp.
        addSequence(taskQueue, *tasks.toTypedArray<MissionTask>()) {
            finishRewardAnimations()
        }
    }

    private fun finishRewardAnimations() {
        topBarHelper.hide()
        view?.playRewardAnimation {
            onRewardAnimationsDone()
        }
    }

    private fun onRewardAnimationsDone() {
        finishLevelUp()
    }

    private fun createRewardAnimations(): List<MissionTask> {
        val tasks = ArrayList<MissionTask>(rewards.size)

        for (reward in rewards) {
            // Each task completes only when its view animation calls back; without a view that
            // callback never fires.
            val task = MissionTask.create { emitter ->
                playRewardAnimation(reward, emitter)
            }

            tasks.add(task)
        }

        return tasks
    }

    private fun playRewardAnimation(reward: RewardData2, emitter: Emitter) {
        view?.playAnimation(reward.type) {
            completeAnimation(emitter)
        }
    }

    private fun completeAnimation(emitter: Emitter) {
        emitter.onComplete()
    }

    override fun detachView() {
        super.detachView()
        // Clearing after super.detachView stops queued steps from calling back into the presenter
        // once the view is gone.
        taskQueue.clear()
    }

    override fun attachView(view: RewardIconAnimator) {
        super.attachView(view)
        loadRewards()
    }

    override fun release() {
        rewardSoundProvider.stop()
    }

    override fun onProgressChanged(position: Int,
                                   size: Int) {
        topBarHelper.updateProgress(position, size)

        // The reward sound is played only when position is 0, not on every progress update.
        if (position == 0) {
            rewardSoundProvider.playSound()
        }
    }

    override fun onEnter() {
        view?.setVisible(false)
        view?.playEntryAnimation {
            startRewardSequence()
        }
    }
}
