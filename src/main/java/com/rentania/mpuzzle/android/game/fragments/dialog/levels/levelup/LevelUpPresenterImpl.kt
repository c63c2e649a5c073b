/*
 * Drives the level-up dialog. On attach it builds the reward list and then either runs the
 * first-show sequence or restores the already-shown layout. The first-show sequence credits the
 * rewards, marks the state SHOWN, and animates the box, the icon focus, the shine and the
 * controls. A claim click starts a callback chain: hide the content, wait, show the cards, wait,
 * show the top bar, fly every reward icon, hide the top bar and background, then exit. The delays
 * and the flight wait are registered in disposables, which detach clears.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import audio.GameSounds
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostSource
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListItemIconData
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.levels.LevelUpInfo
import app.rx.delay
import app.rx.waitAll

class LevelUpPresenterImpl(
    coroutineScope: CoroutineScope,
    state: LevelUpState,
    private val levelUpInfo: LevelUpInfo,
    private val iconData: LevelsListItemIconData,
    private val listener: LevelUpListener,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val rewardSoundProvider: GameSounds,
    private val topBarHelper: CoinsCounter
) : BasePresenter<LevelUpView>(coroutineScope), LevelUpPresenter {
    private val disposables = CompositeDisposable()
    /**
     * Assigned in initRewards during attachView; the fly effects read it, so it must be set before
     * the claim chain runs.
     */
    private lateinit var rewards: List<RewardData>

    /**
     * Switched to SHOWN on first show, so a later attach restores the layout instead of crediting
     * rewards again.
     */
    override var state = state

    override fun attachView(view: LevelUpView) {
        super.attachView(view)
        initRewards()
    }

    override fun detachView() {
        super.detachView()

        // Clearing disposables drops pending delays and waits, so chain steps do not fire against
        // a detached view.
        disposables.clear()
    }

    override fun onClaimClick() {
        // The button is disabled first so repeated clicks cannot start the claim sequence twice.
        view?.setClaimButtonEnabled(false)
        view?.hideContent { delayThenShowCards() }
    }

    override fun onRewardIconFlyEnd(
        position: Int,
        size: Int
    ) {
        topBarHelper.flyCoinEnded(
            position,
            size
        )

        // Only the icon at position 0 plays the receive sound, so a set of icons gives one sound
        // rather than one per icon.
        if (position == 0) {
            rewardSoundProvider.playCoinsReceive()
        }
    }

    override fun onRewardIconsSetFlyStart() {
        rewardSoundProvider.playCoinsExtract()
    }

    /**
     * Each Completable finishes only when the view reports that reward's flight has ended, through
     * completeFlyEffect.
     */
    private fun createFlyEffects() = rewards.map { reward ->
        Completable.create { emitter -> startRewardFly(reward, emitter) }
    }

    private suspend fun addLevelUpRewards() {
        val reward = levelUpInfo.reward

        // The top bar counter is updated before the reward is added, so it gets the balance read
        // before the coins are credited.
        topBarHelper.updateCoinsCount(reward.coins.count, coinsManager.coinsCount)
        coinsManager.addLevelUpReward(reward)
        boostsManager.addBoost(
            BoostType.MAGNET,
            reward.magnets,
            BoostsActionData(BoostSource.LEVEL_UP)
        )
    }

    private fun exitScreen() {
        view?.exit()
        listener.onLevelUpExit(levelUpInfo)
    }

    private fun initFirstShow() {
        // Crediting runs in a coroutine, and state becomes SHOWN without waiting for it to finish.
        coroutineScope.launch {
            addLevelUpRewards()
        }
        state = LevelUpState.SHOWN

        view?.runOnPreDraw { onBoxShown() }
    }

    private fun showShownState() {
        view?.runOnPreDraw { hideFocusShineControls() }
    }

    private fun initRewards() {
        // Only positive counts create entries: 50 coins and 0 magnets give one COINS entry, and so
        // one flight.
        rewards = ArrayList<RewardData>().apply {
            if (levelUpInfo.reward.coins.count > 0) {
                add(RewardData(RewardType.COINS, levelUpInfo.reward.coins.count))
            }

            if (levelUpInfo.reward.magnets.count > 0) {
                add(RewardData(RewardType.MAGNETS, levelUpInfo.reward.magnets.count))
            }
        }

        view?.init(levelUpInfo.reward.type, rewards)

        when (state) {
            LevelUpState.FIRST_SHOW -> initFirstShow()
            LevelUpState.SHOWN -> showShownState()
        }
    }

    private fun delayThenShowCards() =
        delay(300, disposables) { showCardsThenWait() }

    private fun showCardsThenWait() =
        view?.showCards { delayThenShowTopBar() } ?: Unit

    private fun delayThenShowTopBar() =
        delay(1000, disposables) { showTopBarThenContinue() }

    private fun showTopBarThenContinue() =
        topBarHelper.showTopBar { hideCardsThenWaitRewards() }

    private fun hideCardsThenWaitRewards() {
        view?.hideCards()

        val flyEffects = createFlyEffects()
        // The flights are handed to waitAll together, with hideTopBarThenBg as the step that
        // follows them.
        waitAll(
            disposables,
            *flyEffects.toTypedArray()
        ) { hideTopBarThenBg() }
    }

    private fun hideTopBarThenBg() {
        topBarHelper.hideTopBar()
        view?.hideBg { finishScreen() }
    }

    private fun finishScreen() = exitScreen()

    private fun startRewardFly(reward: RewardData, emitter: CompletableEmitter) {
        view?.startRewardFly(reward.type) { completeFlyEffect(emitter) }
    }

    private fun completeFlyEffect(emitter: CompletableEmitter) = emitter.onComplete()

    private fun onBoxShown() {
        listener.onLevelUpShowBox()

        view?.initRewardIconTransformation(iconData) { initRewardIconStep() }
    }

    private fun initRewardIconStep() {
        // The first callback leads, after a short delay, to the shine; the second shows the
        // controls.
        view?.focusRewardIcon(
            true,
            { focusRewardIconStep() },
            { showControlsStep() }
        )
    }

    private fun focusRewardIconStep() {
        delay(100, disposables) { showShineStep() }
    }

    private fun showShineStep() {
        view?.showShine(true)
    }

    private fun showControlsStep() {
        view?.showControls(true)
    }

    /**
     * In the restored state the focus, shine and controls are switched off rather than animated
     * in.
     */
    private fun hideFocusShineControls() {
        view?.focusRewardIcon(false)
        view?.showShine(false)
        view?.showControls(false)
    }

    companion object {
    }
}
