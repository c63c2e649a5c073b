/*
 * Runs a timed random-box reward scene for a RandomBoxView by moving through SceneState steps,
 * where each step both records the state and tells the view what to draw. A new deal starts the
 * scene, shows a grid after SCENE_DELAY, hides it after GRID_DELAY and, after FAN_DELAY, shows the
 * shuffled rewards as a fan with ad buttons. Watching an ad moves to waiting for a grid click.
 * Choosing a reward or the magic card grants it at most once, as tracked by RewardState, and
 * BASE_DELAY later shows the result and ends in END_ANIMS. updateView must run, or the matching
 * setters, before getState or getRewards are read, and showLoading redraws whatever step is
 * stored.
 */
package com.jaldavo.sdk.internal

import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.BonusRewardProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxView
import com.rentania.utils.ad.RewardInfo
import com.rentania.utils.notifications.TopBarHelper

/**
 * The coroutineScope is handed to BasePresenter and is the scope handleReward launches in.
 * rewardCalculator is also read while properties are initialised, to build magicCardReward.
 */
internal class RandomBoxPresenterImpl(
    coroutineScope: CoroutineScope,
    private val addCardReward: RewardHandler2,
    private val rewardProvider: BonusRewardProvider,
    private val magicCardProvider: PlaybackController2,
    private val topBarHelper: TopBarHelper,
    private val appSettings: AppSettings,
    private val rewardCalculator: RewardCalculator,
    private val randomboxScheduler: TimerController,
    private val rewardLocation: RewardLocation,
    private val coinsManager: CoinsManager
) : BasePresenter<RandomBoxView>(coroutineScope), LabelValue {

    /**
     * Delays are in milliseconds. From startScene, the fan appears after 300 + 2000 + 2200 = 4500
     * ms, unless disposables is disposed first.
     */
    companion object {
        private const val GRID_DELAY = 2000L
        private const val FAN_DELAY = 2200L
        private const val REWARD_HIDE_DELAY = 1500L

        private const val BASE_DELAY = 3000L

        private const val SCENE_DELAY = 300L

        private const val MAGIC_CARD_COINS_BONUS = 500

        /**
         * Number of rewards drawn from rewardProvider for each deal.
         */
        private const val OPEN_CARD_COUNT = 8
    }

    /**
     * lateinit: reading it before updateView, setRewards or dealRewardsAndShow throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardList: List<Reward3>

    /**
     * lateinit like rewardList, so showLoading throws if it runs before updateView or setState.
     */
    private lateinit var sceneState: SceneState

    /**
     * Guards against granting twice. A regular reward is granted only from NONE and moves it to
     * BASE. The magic card is granted only when not already MAGIC_CARD. showRewardsScene resets it
     * to NONE.
     */
    private var rewardState = RewardState.NONE

    /**
     * Set by onAdNetworkSelected and passed to the reward handler both in BoostActionData and as
     * adNetwork. It stays null if no network was reported.
     */
    private var networkName: String? = null
    private var adWasShowed = false
    private var chosenReward: Reward3? = null

    private val disposables = CompositeDisposable()

    /**
     * Computed once at construction from MAGIC_CARD_COINS_BONUS, so every grant and result uses
     * the same amount.
     */
    private val magicCardReward = Reward3(
        type = RewardType5.MAGICCARD,
        info = rewardCalculator.calculateReward(MAGIC_CARD_COINS_BONUS)
    )

    private val adGuard = AdGuard()

    /**
     * Only when an ad has been shown are the box timer stopped and reset. Otherwise the timer
     * started in setFirstLaunch is left as it is.
     */
    override fun onDestroy() {
        if (adWasShowed) {
            randomboxScheduler.stop()
            randomboxScheduler.reset()
        }
    }

    /**
     * Redraws the stored step, for example after the view is recreated. SCENE_STARTED restarts the
     * whole delay chain. The fan is reshuffled and drawn without ad-button animation.
     * SCENE_REWARD_SELECTED needs a stored selection, or the !! throws.
     */
    override fun showLoading() {
        if (!hasView()) return

        when (getState()) {
            SceneState.SCENE_STARTED -> {
                showRewardsScene(withAds = false)
            }
            SceneState.SCENE_FAN_WITH_ADS_BTN -> {
                showFanWithAds(withAnimation = false)
            }
            SceneState.SCENE_GRID_WAIT_CLICK -> {
                waitForGridClick()
            }
            SceneState.SCENE_REWARD_SELECTED -> {
                showRewardDetails(reward = getSelectedReward()!!)
            }
            SceneState.MAGIC_CARD_STARTED -> {
                startMagicCard()
            }
            SceneState.END_ANIMS -> {
                hideRewardsView()
            }
        }
    }

    /**
     * Grants the magic card reward through the same once-only path as selectReward.
     */
    override fun showRewards() {
        if (!hasView()) return

        view?.showRewardAdButton()
        handleReward(magicCardReward, isMagicCard = true)
    }

    override fun hideRewards() {
        if (!hasView()) return

        val placement = RewardPlacement.BONUS_CARD
        val info = RewardInfo(
            placement = placement,
            location = rewardLocation,
            typeInfo = RewardTypeInfo(rewardLocation)
        )
        view?.showRewardInfo(info)
    }

    /**
     * disposables is a val and is not recreated here. adGuard is cleared after the base detach.
     */
    override fun detachView() {
        super.detachView()
        disposables.dispose()
        adGuard.clear()
    }

    /**
     * Restores saved state. A null state becomes SCENE_STARTED, and null rewards become a fresh
     * deal of OPEN_CARD_COUNT rewards.
     */
    override fun updateView(
        state: SceneState?,
        rewards: List<Reward3>?,
        isAdWasShowed: Boolean,
        selectedReward: Reward3?,
        rewardState: RewardState,
    ) {
        setState(state ?: SceneState.SCENE_STARTED)
        setAdWasShowed(isAdWasShowed)
        setRewards(rewardList = rewards ?: generateRewards())
        setSelectedReward(selectedReward)
        setRewardState(rewardState)
    }

    /**
     * Subscribes to the timer's state before starting it. Progress is reset only on the first
     * launch.
     */
    override fun setFirstLaunch(firstLaunch: Boolean) {
        if (firstLaunch) {
            magicCardProvider.resetProgress()
        }

        observeRandomBoxReady()
        randomboxScheduler.start()
    }

    override fun getRewards(): List<Reward3> = rewardList

    /**
     * While the magic card is not completed, new rewards are dealt with animation. Once it is
     * completed, only the magic card reward's location is reported.
     */
    override fun showRewardAd() {
        if (!hasView()) return

        if (!magicCardProvider.isCompleted()) {
            showRewardsAfterAnim(withAnimation = true)
        } else {
            view?.showRewardAdResult(magicCardReward.info.location)
        }
    }

    fun setAdWasShowed(adShowed: Boolean) {
        adWasShowed = adShowed
    }

    /**
     * After REWARD_HIDE_DELAY on the main thread, the card counter is redrawn without animation.
     */
    override fun hideRewardAd() {
        if (!hasView()) return

        MissionTask.instance().delay(REWARD_HIDE_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                onCounterTimer()
            }
            .let(disposables::a)
    }

    fun setRewardState(rewardState: RewardState) {
        this.rewardState = rewardState
    }

    fun setRewards(rewardList: List<Reward3>) {
        this.rewardList = rewardList
    }

    fun setSelectedReward(selectedReward: Reward3?) {
        chosenReward = selectedReward
    }

    override fun claimReward() {
        if (!hasView()) return

        showRewardsAfterAnim(withAnimation = false)
    }

    fun setState(sceneState: SceneState) {
        this.sceneState = sceneState
    }

    override fun getSelectedReward(): Reward3? = chosenReward

    override fun isAdAvailable(): Boolean {
        return adWasShowed
    }

    override fun getRewardState(): RewardState = rewardState

    override fun selectReward(reward: Reward3) {
        if (!hasView()) return

        view?.showSelectionStart()
        handleReward(reward, isMagicCard = false)
    }

    override fun getState(): SceneState {
        return sceneState
    }

    /**
     * Has no hasView check, so scrolling reaches topBarHelper even with no view attached.
     */
    override fun onRewardsScrolled(position: Int, size: Int) {
        topBarHelper.updateScroll(position, size)
    }

    /**
     * Returns true only on the call that takes the lock. Every call made while adGuard reports
     * locked returns false.
     */
    override fun isRewardReceived(): Boolean {
        return if (adGuard.isLocked()) {
            false
        } else {
            adGuard.lock()
            true
        }
    }

    /**
     * The network is stored before anything else, so a reward granted afterwards carries it as its
     * source.
     */
    override fun onAdNetworkSelected(networkName: String?) {
        this.networkName = networkName

        setAdWasShowed(adShowed = true)
        magicCardProvider.onAdWatched()
        waitForGridClick()
    }

    /**
     * State and selection are stored before drawing, so showLoading can replay
     * SCENE_REWARD_SELECTED with this reward.
     */
    override fun showRewardDetails(reward: Reward3) {
        if (!hasView()) return

        setState(sceneState = SceneState.SCENE_REWARD_SELECTED)
        setSelectedReward(selectedReward = reward)
        view?.showBonus(animate = false)
        view?.showDetailsCard(rewardList = getRewards(), selectedReward = getSelectedReward())
    }

    /**
     * If the magic card is available, the top bar is hidden and the magic card plays. Otherwise
     * this follows the same path as claimReward.
     */
    override fun closeRewards() {
        if (!hasView()) return

        if (magicCardProvider.isMagicCardAvailable()) {
            topBarHelper.hide()
            startMagicCard()
        } else {
            showRewardsAfterAnim(withAnimation = false)
        }
    }

    private fun hideRewardsView() {
        if (!hasView()) return

        view?.dismiss()
    }

    /**
     * Calls rewardProvider exactly OPEN_CARD_COUNT times. A null result makes the !! throw a
     * NullPointerException.
     */
    private fun generateRewards(): MutableList<Reward3> {
        val generatedRewards = mutableListOf<Reward3>()
        for (i in 0 until OPEN_CARD_COUNT) {
            generatedRewards.add(rewardProvider.nextReward()!!)
        }
        return generatedRewards
    }

    private fun updateCardCounter() {
        if (!hasView()) return

        val currentCount = magicCardProvider.getCurrentCount()
        val totalCount = magicCardProvider.getTotalCount()
        view?.updateCounter(currentCount = currentCount, totalCount = totalCount, skipAnimation = true)
    }

    private fun onCounterTimer() {
        updateCardCounter()
    }

    /**
     * The state is set before the hasView check, so the step advances even without a view and
     * showLoading can draw it later.
     */
    private fun showFanWithAds(withAnimation: Boolean) {
        setState(sceneState = SceneState.SCENE_FAN_WITH_ADS_BTN)

        if (!hasView()) return

        shuffleRewards()
        view?.showFan(rewards = getRewards(), showWithAdButtons = withAnimation)
    }

    private fun showGridAfterDelay() {
        if (!hasView()) return

        view?.showGrid(getRewards())
        MissionTask.instance().delay(GRID_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                onGridDelay()
            }
            .let(disposables::a)
    }

    private fun onGridDelay() {
        showFanAfterDelay()
    }

    /**
     * Like showFanWithAds, this records the step even when no view is attached.
     */
    private fun waitForGridClick() {
        setState(sceneState = SceneState.SCENE_GRID_WAIT_CLICK)

        if (!hasView()) return

        view?.setGridClickable(rewards = getRewards(), clickable = false)
    }

    /**
     * Has no hasView check and relies on view?. The counter shows the value after the increment
     * before the provider is incremented: with 2 of 5 done, the view shows 3/5 and the provider
     * then moves to 3.
     */
    private fun startMagicCard() {
        setState(sceneState = SceneState.MAGIC_CARD_STARTED)
        view?.playMagicCard()

        val currentCount = magicCardProvider.getCurrentCount() + 1
        val totalCount = magicCardProvider.getTotalCount()
        view?.updateCounter(currentCount = currentCount, totalCount = totalCount, skipAnimation = false)
        magicCardProvider.incrementCount()
    }

    /**
     * Replaces rewardList with a fresh deal. withAnimation arrives as showRewardsScene's withAds.
     */
    private fun dealRewardsAndShow(withAnimation: Boolean) {
        rewardList = generateRewards()
        showRewardsScene(withAnimation)
    }

    /**
     * Resetting RewardState to NONE lets the next selection in this deal be granted.
     */
    private fun showRewardsScene(withAds: Boolean) {
        if (!hasView()) return

        setState(sceneState = SceneState.SCENE_STARTED)
        setRewardState(rewardState = RewardState.NONE)
        view?.startScene(rewards = getRewards(), withAnimation = withAds)
        MissionTask.instance().delay(SCENE_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                onSceneDelay()
            }
            .let(disposables::a)
    }

    private fun onSceneDelay() {
        showGridAfterDelay()
    }

    private fun showFanAfterDelay() {
        if (!hasView()) return

        view?.hideGrid(rewards = getRewards())
        MissionTask.instance().delay(FAN_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                onFanDelay()
            }
            .let(disposables::a)
    }

    private fun onFanDelay(){
        showFanWithAds(withAnimation = true)
    }

    /**
     * Shuffles the stored list in place, so the view and every later getRewards caller see the new
     * order. It runs each time the fan is shown.
     */
    private fun shuffleRewards() {
        Collections.shuffle(getRewards())
    }

    /**
     * Only coin and magnet rewards show a result. Every other type goes straight to END_ANIMS.
     */
    private fun handleRewardDelayed(reward: Reward3) {
        if (!hasView()) return

        if (reward.type.isCoins()) {
            showRewardResult(reward)
        } else if (reward.type == RewardType5.MAGNETS) {
            showRewardResult(reward)
        }

        setState(sceneState = SceneState.END_ANIMS)
    }

    /**
     * The bonus animation plays for the magic card, or when the magic card is not both available
     * and completed. For example, coins with the magic card available and completed get no bonus
     * animation, only the regular result.
     */
    private fun showRewardResult(reward: Reward3) {
        if (!hasView()) return

        val isMagicCard = reward.type == RewardType5.MAGICCARD
        val canPlayMagicCard = magicCardProvider.isMagicCardAvailable() && magicCardProvider.isCompleted()

        if (isMagicCard || !canPlayMagicCard) {
            view?.showBonus(animate = true)
        }

        view?.showResultTitle()
        view?.showMagicCardState(showState = isMagicCard)

        if (isMagicCard) {
            view?.showMagicCardResult()
        } else {
            view?.showRegularResult()
        }
    }

    /**
     * Reads the timer state on the io scheduler and handles it on the main thread.
     */
    private fun observeRandomBoxReady() {
        randomboxScheduler.observeState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ready ->
                onReadyFlag(ready)
            }
            .let(disposables::a)
    }

    /**
     * A false flag is ignored, and each true flag marks the box as shown again.
     */
    private fun onReadyFlag(ready: Boolean) {
        if (ready) {
            appSettings.markRandomBoxShown()
        }
    }

    /**
     * Posted through topBarHelper, so the view is checked again when the block runs. A
     * bonusMultiplier of 0F or less dismisses the view, while any positive value deals a new set.
     */
    private fun showRewardsAfterAnim(withAnimation: Boolean) {
        topBarHelper.post {
            if (!hasView()) return@post

            if (rewardCalculator.bonusMultiplier() > 0F) {
                dealRewardsAndShow(withAnimation)
            } else {
                hideRewardsView()
            }
        }
    }

    /**
     * For coins, the top bar is given the current coin count from coinsManager before the handler
     * records the reward with the RANDOM_BOX source.
     */
    private suspend fun addReward(reward: Reward3) {
        if (reward.type.isCoins()) {
            topBarHelper.addCoins(reward.info.location, coinsManager.getCoins())
        }
        addCardReward.handleReward(
            reward = reward,
            source = BoostActionData(BoostActionType.RANDOM_BOX, networkName),
            adNetwork = networkName
        )
    }

    /**
     * The grant finishes before the top bar update is awaited. adGuard then schedules the result
     * BASE_DELAY (3000 ms) later.
     */
    private fun handleReward(reward: Reward3, isMagicCard: Boolean) {
        coroutineScope.launch {
            applyReward(reward, isMagicCard)

            topBarHelper.runAfterUpdate {
                adGuard.schedule({ handleRewardDelayed(reward) }, BASE_DELAY)
            }
        }
    }

    /**
     * After a regular grant the state is BASE, so a second selectReward grants nothing. After the
     * magic card, no regular reward is granted until showRewardsScene resets the state to NONE.
     */
    private suspend fun applyReward(reward: Reward3, isMagicCard: Boolean) {
        if (isMagicCard) {
            if (getRewardState() != RewardState.MAGIC_CARD) {
                addReward(reward)
                setRewardState(rewardState = RewardState.MAGIC_CARD)
            }
        } else {
            if (getRewardState() == RewardState.NONE) {
                addReward(reward)
                setRewardState(rewardState = RewardState.BASE)
            }
        }
    }

    enum class RewardState {
        NONE,
        BASE,
        MAGIC_CARD
    }

    /**
     * Each value is a step that showLoading knows how to redraw.
     */
    enum class SceneState {
        SCENE_STARTED,
        SCENE_FAN_WITH_ADS_BTN,
        SCENE_GRID_WAIT_CLICK,
        SCENE_REWARD_SELECTED,
        MAGIC_CARD_STARTED,
        END_ANIMS
    }
}
