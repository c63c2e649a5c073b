/*
 * Runs a random-box reward dialog as a presenter, stepping a State machine through scenes in
 * order: start, grid, stack, fan, wait-for-choice, selected, magic-card timer and end. Scene
 * changes come from timed RxJava delays on the main thread and from view callbacks. The rewards
 * are eight random picks from rewardProvider. A chosen reward is granted in a coroutine, then the
 * top bar is shown and the end animations are queued in pendingActions. These run after WAIT_CLICK
 * or sooner on a screen tap. rewardState stops a second grant when a restored flow replays, and
 * detachView drops pending delays and queued tasks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ads.AdRequestInfo
import ads.RewardType as AdType
import ads.RewardLocation
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.data.BoostType
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddRewardAction
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DelayedTaskRunner
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.Reward
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.ad.provider.LocationAnalyticsValue
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.TimeUnit

class RandomBoxPresenterImpl constructor(
    coroutineScope: CoroutineScope,
    private val addCardReward: AddRewardAction,
    private val rewardProvider: RewardProvider,
    private val magicCardProvider: MagicCardOfferPolicy,
    private val topBarHelper: CoinsCounter,
    private val appSettings: GameSettings,
    private val rewardCalculator: RewardCalculator,
    private val randomboxScheduler: RandomboxController,
    private val rewardLocation: RewardLocation,
    private val coinsManager: CoinsManager
) : BasePresenter<RandomBoxView2>(coroutineScope), RandomBoxView {

    /**
     * Lateinit, like rewards, so init must run before any member that reads either, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var state: State
    override lateinit var rewards: List<Reward>
    override var selectedReward: Reward? = null
    /**
     * Fixed for the presenter's lifetime: rewardCalculator turns 500 into the value once, at
     * construction.
     */
    private val magicCardReward: Reward = Reward(RewardType.MAGICCARD, rewardCalculator.calcRewardValue(500))

    override var isAdWasShowed: Boolean = false

    private var networkName: String? = null
    private val disposables = CompositeDisposable()
    private val pendingActions = DelayedTaskRunner()

    /**
     * Records which grant has already happened, so a replayed selection or magic-card scene adds
     * nothing twice.
     */
    override var rewardState = RewardState.NONE

    companion object {
        /**
         * Milliseconds pendingActions waits before the end animations start, unless onClickScreen
         * runs them early.
         */
        private const val WAIT_CLICK = 3000L
    }

    /**
     * A null state starts the dialog over at SCENE_STARTED, and null rewards draws a fresh set of
     * eight. Otherwise the saved values resume the dialog where it stopped.
     */
    override fun init(
        state: State?, rewards: List<Reward>?, isAdWasShowed: Boolean, selectedReward: Reward?,
        rewardState: RewardState
    ) {
        this.state = state ?: State.SCENE_STARTED
        this.isAdWasShowed = isAdWasShowed
        this.rewards = rewards ?: generateRandomRewards()
        this.selectedReward = selectedReward
        this.rewardState = rewardState
    }

    /**
     * Replays the scene for the current state without animation. SCENE_REWARD_SELECTED
     * force-unwraps selectedReward, so restoring that state with a null reward throws.
     */
    override fun onViewReady() {
        if (isViewAttached) {
            when (state) {
                State.SCENE_STARTED -> showStartScene(false)
                State.SCENE_FAN_WITH_ADS_BTN -> showFanScene(false)
                State.SCENE_GRID_WAIT_CLICK -> showWaitChooseScene()
                State.SCENE_REWARD_SELECTED -> onCardSelected(selectedReward!!)
                State.MAGIC_CARD_STARTED -> showMagicCardTimer()
                State.END_ANIMS -> closeWindow()
            }
        }
    }

    /**
     * The open count goes up only on first launch, so recreating the view does not count twice.
     */
    override fun onViewCreated(firstLaunch: Boolean) {
        if (firstLaunch) {
            magicCardProvider.incPageOpenCount()
        }
        subscribeToAutoShow()
        randomboxScheduler.updateCalriLorShowTime()
    }

    private fun showStartScene(animated: Boolean) {
        if (isViewAttached) {
            state = State.SCENE_STARTED
            rewardState = RewardState.NONE
            view?.showSceneStart(rewards, animated)
            // Start leads to grid after 300 ms, grid to stack after 2000 ms, and stack to fan
            // after 2200 ms, so the fan appears 4500 ms after start. Each hop checks
            // isViewAttached, and detachView clears these delays so the chain stops.
            disposables.add(
                Completable.complete()
                    .delay(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { showGridScene() })
        }
    }

    private fun subscribeToAutoShow() {
        // The flag is read on the io scheduler and handled on the main thread. Only a true result
        // marks the box as shown in settings.
        val disposable = randomboxScheduler.isRandomboxAutoShowEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::markRandomBoxShown)
        disposables.add(disposable)
    }

    private fun markRandomBoxShown(showed: Boolean) {
        if (showed) {
            appSettings.setRandomBoxShown()
        }
    }

    private fun showGridScene() {
        if (!isViewAttached) return
        view?.showGridScene(rewards)
        disposables.add(
            Completable.complete()
                .delay(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { showStackScene() })
    }

    private fun showStackScene() {
        if (!isViewAttached) return
        view?.showStackScene(rewards)
        disposables.add(
            Completable.complete()
                .delay(2200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { showFanScene() })
    }

    private fun hideTopBarThenShow(animated: Boolean) {
        // Once the top bar is hidden, a positive reward ratio restarts the dialog with new
        // rewards; a ratio of zero or less closes it.
        topBarHelper.hideTopBar { onTopBarHidden(animated) }
    }

    private fun onTopBarHidden(animated: Boolean) {
        if (!isViewAttached) return
        if (rewardCalculator.getRatio() > 0f) {
            prepareAndShowStart(animated)
        } else {
            closeWindow()
        }
    }

    private fun prepareAndShowStart(animated: Boolean) {
        rewards = generateRandomRewards()
        showStartScene(animated)
    }

    override fun onClickBtnVideo() {
        if (isViewAttached) {
            // The ad result comes back through onAdShown, which moves to the wait-for-choice
            // scene.
            val requestInfo = AdRequestInfo(
                AdType.BONUS_CARD, rewardLocation,
                LocationAnalyticsValue(rewardLocation)
            )
            view?.showPopupAdLoader(requestInfo)
        }
    }

    override fun onAdShown(networkName: String?) {
        // The network name is kept for the BoostsActionData passed with every later grant, and
        // isAdWasShowed decides whether onDestroy restarts the randombox timer.
        this.networkName = networkName
        isAdWasShowed = true
        magicCardProvider.videoAdsShowed()
        showWaitChooseScene()
    }

    /**
     * Returns true only when a queued end step ran at once because of the tap; false leaves the
     * tap to the caller.
     */
    override fun onClickScreen(): Boolean {
        if (pendingActions.isEmpty()) {
            return false
        }
        pendingActions.runNow()
        return true
    }

    override fun onCardSelected(reward: Reward) {
        if (isViewAttached) {
            state = State.SCENE_REWARD_SELECTED
            selectedReward = reward
            // Back stays disabled until startRewardAnimations turns it on again, so the grant flow
            // cannot be left halfway.
            view?.setBackPressEnabled(false)
            view?.showSceneOneSelected(rewards, selectedReward)
        }
    }

    override fun onOneSelectedSceneShowed(reward: Reward) {
        if (!isViewAttached) return
        view?.startCenterCardPulseAnimation()
        applyRewardFlow(reward, false)
    }

    private fun applyRewardFlow(reward: Reward, isMagicCard: Boolean) {
        // Order inside the coroutine: grant first, then show the top bar, and only after its
        // callback queue the end step WAIT_CLICK ms later.
        coroutineScope.launch {
            applyReward(
                reward,
                isMagicCard
            )

            topBarHelper.showTopBar {
                pendingActions.runDelayed({ onRewardAnimationEnd(reward) }, WAIT_CLICK)
            }
        }
    }

    // The magic card and the base reward are each granted only once
    private suspend fun applyReward(reward: Reward, isMagicCard: Boolean) {
        when {
            isMagicCard -> {
                // For example, a restore into SCENE_REWARD_SELECTED with rewardState BASE replays
                // the selection but grants nothing. Once MAGIC_CARD is set, the base branch is
                // also skipped, because it needs NONE.
                if (rewardState != RewardState.MAGIC_CARD) {
                    addReward(reward)
                    rewardState = RewardState.MAGIC_CARD
                }
            }

            rewardState == RewardState.NONE -> {
                addReward(reward)
                rewardState = RewardState.BASE
            }
        }
    }

    private suspend fun addReward(reward: Reward) {
        // For coin rewards, the top-bar counter gets the reward count and the current coinsManager
        // total before the grant call is made.
        if (reward.type.isCoins()) {
            topBarHelper.updateCoinsCount(
                reward.value.count,
                coinsManager.coinsCount
            )
        }

        addCardReward(reward, BoostsActionData(BoostType.RANDOM_BOX, networkName), networkName)
    }

    private fun onRewardAnimationEnd(reward: Reward) {
        if (!isViewAttached) {
            return
        }

        // Only coin and magnet rewards start the fly animations; every other type just moves to
        // END_ANIMS.
        if (reward.type.isCoins()) {
            startRewardAnimations(reward)
        } else if (reward.type === RewardType.MAGNETS) {
            startRewardAnimations(reward)
        }
        state = State.END_ANIMS
    }

    override fun onTimerSceneReady() {
        if (!isViewAttached) return
        // 1500 ms after the timer scene is ready, the data is set again with animation on, moving
        // from the shown value to the real one.
        disposables.add(
            Completable.complete()
                .delay(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { updateTimerScene() })
    }

    private fun updateTimerScene() {
        if (isViewAttached) {
            // Unlike showMagicCardTimer, this uses daysToMagicCard without the +1. For example,
            // with 3 days left the scene first shows 4, then animates to 3.
            val daysRemaining = magicCardProvider.daysToMagicCard
            val cardIntervalDays = magicCardProvider.offerIntervalDays
            view?.setTimerSceneData(daysRemaining, cardIntervalDays, true)
        }
    }

    override fun onMagicCardShowed() {
        if (!isViewAttached) return
        view?.startMagicCardPulseAnimation()
        applyRewardFlow(magicCardReward, true)
    }

    override fun cardsDisappeared() {
        if (!isViewAttached) return
        // If a magic-card offer is due, the top bar is hidden and the timer shows. If not, the
        // dialog restarts with new rewards or closes, depending on the ratio.
        if (magicCardProvider.needShowMagicCardOffer()) {
            topBarHelper.hideTopBar()
            showMagicCardTimer()
        } else {
            hideTopBarThenShow(false)
        }
    }

    override fun onMagicCardDisappeared() {
        if (!isViewAttached) return
        hideTopBarThenShow(false)
    }

    override fun onTimerProgressAnimationEnd() {
        if (isViewAttached) {
            // At the end of the timer, either the magic card appears with its fixed count, or the
            // dialog restarts, this time animated.
            if (magicCardProvider.isTimeToShowMagicCard) {
                view?.showMagicCardScene(magicCardReward.value.count)
            } else {
                hideTopBarThenShow(true)
            }
        }
    }

    private fun startRewardAnimations(reward: Reward) {
        if (isViewAttached) {
            val isMagicCard = reward.type === RewardType.MAGICCARD
            val showMagicCardOffer = magicCardProvider.needShowMagicCardOffer() &&
                    magicCardProvider.isTimeToShowMagicCard

            // Back is re-enabled after a magic card, or when no magic-card scene will follow.
            // Otherwise it stays off, because the timer and magic-card scenes continue.
            if (isMagicCard || !showMagicCardOffer) {
                view?.setBackPressEnabled(true)
            }

            view?.hideFrontContent()
            view?.startCoinsAnimation(isMagicCard)
            if (isMagicCard) {
                view?.hideMagicCard()
            } else {
                view?.hideCardsAnimation()
            }
        }
    }

    private fun closeWindow() {
        if (isViewAttached) {
            view?.closeWindow()
        }
    }

    override fun onDestroy() {
        // The open time is updated and the randombox timer started only if an ad was shown during
        // this dialog.
        if (isAdWasShowed) {
            randomboxScheduler.updateRandomboxOpenTime()
            randomboxScheduler.startTimer()
        }
    }

    override fun detachView() {
        super.detachView()
        // Clearing the disposables stops pending scene delays and the auto-show subscription, and
        // cancelling pendingActions drops a queued end step. The coroutine from applyRewardFlow is
        // not cancelled here.
        disposables.clear()
        pendingActions.cancel()
    }

    override fun flyCoinEnded(position: Int, size: Int) {
        topBarHelper.flyCoinEnded(position, size)
    }

    private fun generateRandomRewards(): List<Reward> {
        val rewards = mutableListOf<Reward>()
        for (i in 0 until 8) {
            // randomReward is force-unwrapped, so a null draw throws and no list is returned.
            rewards.add(rewardProvider.randomReward!!)
        }
        return rewards
    }

    private fun showFanScene(animated: Boolean = true) {
        // The state is set even while detached, so a later onViewReady resumes at the fan.
        state = State.SCENE_FAN_WITH_ADS_BTN
        if (isViewAttached) {
            shuffleRewards()
            view?.let {
                it.showFanScene(rewards, animated)
            }
        }
    }

    private fun showWaitChooseScene() {
        state = State.SCENE_GRID_WAIT_CLICK
        if (isViewAttached) {
            view?.showSceneGridWaitChoose(rewards, false)
        }
    }

    /**
     * No attach check here. Callers either checked first or run from onViewReady. The offer is
     * marked shown after the day values are read.
     */
    private fun showMagicCardTimer() {
        state = State.MAGIC_CARD_STARTED
        view?.showTimerScene()
        val daysRemaining = magicCardProvider.daysToMagicCard + 1
        val cardIntervalDays = magicCardProvider.offerIntervalDays
        view?.setTimerSceneData(daysRemaining, cardIntervalDays, false)
        magicCardProvider.magicCardOfferShowed()
    }

    private fun shuffleRewards() {
        // Reorders rewards in place, so the fan, grid and selection scenes show this new order.
        // The list also reshuffles each time the fan is replayed on restore.
        Collections.shuffle(rewards)
    }

    /**
     * Grant progress: NONE before any grant, BASE after the chosen card, MAGIC_CARD after the
     * magic card.
     */
    enum class RewardState {
        NONE,
        BASE,
        MAGIC_CARD
    }

    /**
     * The scene to resume, passed back through init after the presenter is recreated.
     */
    enum class State {
        SCENE_STARTED,
        SCENE_FAN_WITH_ADS_BTN,
        SCENE_GRID_WAIT_CLICK,
        SCENE_REWARD_SELECTED,
        MAGIC_CARD_STARTED,
        END_ANIMS
    }
}
