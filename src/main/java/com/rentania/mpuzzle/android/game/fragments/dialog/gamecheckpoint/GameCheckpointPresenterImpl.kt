/*
 * Runs a checkpoint dialog that credits a coin reward, animates the coins, and then ends in a
 * reward ad, an interstitial or a plain close. On first attach it works out ad eligibility once in
 * a coroutine and keeps it in the state. After that it either resumes the post-fly step, shows the
 * info for a recreated screen, or credits and drops the coins. A user choice, or an auto-claim
 * when no ad is offered, sets adType and starts the coin fly. When the fly ends, control passes to
 * the chosen ad route, and this waits for onResume if the view was paused. Rx subscriptions sit in
 * one composite that is cleared on detach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import ads.AdRequestInfo
import ads.InterstitialInfo
import ads.InterstitialLocation
import ads.InterstitialReason
import ads.RewardLocation
import ads.RewardType
import app.device.DeviceInfo
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostSource
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.provider.LocationAnalyticsValue
import com.rentania.utils.ad.provider.ReasonAnalyticsValue
import com.rentania.utils.ad.settings.AdSettings
import com.evrito.feature.offerssystem.domain.OffersManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The state is only ever replaced through copy, and its isInitialized and isCoinsFlyStarted flags
 * decide how a newly attached view is restored rather than restarted.
 */
class GameCheckpointPresenterImpl(
    coroutineScope: CoroutineScope,
    override var state: GameCheckpointState,
    private val checkpointIndex: Int,
    private val coinsReward: RewardValue,
    private val rewardLocation: RewardLocation,
    private val interReason: InterstitialReason,
    private val router: CheckpointNavigation,
    private val behaviourManager: BehaviourConfig,
    private val vipAccountStorage: VipAccountChecker,
    private val deviceHelper: DeviceInfo,
    private val adSettings: AdSettings,
    private val startConditionsInteractor: StartConditionsChecker,
    private val adsMediation: AdProvider,
    private val boostsManager: BoostsManager,
    private val topBarHelper: CoinsCounter,
    private val coinsManager: CoinsManager,
    private val dropX: Float,
    private val dropY: Float,
    private val wasRecreated: Boolean,
    private val offersManager: OffersManager
) : BasePresenter<GameCheckpointView>(coroutineScope), GameCheckpointPresenter {

    companion object {
        /**
         * Milliseconds between the coins appearing and their move towards the card.
         */
        private const val COINS_DROP_DEFER_MS = 300L
    }

    /**
     * Set when the fly ends while the screen is paused, so that onResume can finish that step
     * exactly once.
     */
    private var coinsFlyPending = false

    /**
     * Holds the delay timer and the no-ads offer subscription, so one clear in detachView drops
     * both.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * A shown ad and a failed load go the same way, so the magnet boost does not depend on the ad
     * succeeding.
     */
    override fun onAdShown() {
        addBoostAndClose()
    }

    override fun onAdLoadFail() {
        addBoostAndClose()
    }

    private fun addBoostAndClose() {
        coroutineScope.launch {
            // The boost is granted inside the coroutine, and the view closes only after addBoost
            // returns.
            boostsManager.addBoost(BoostType.MAGNET, 1, BoostsActionData(BoostSource.CHECKPOINT))
            view?.close()
        }
    }

    override fun onGetRewardClicked() {
        // adType must be stored before the fly starts, because onCoinsFlyEnded reads it to choose
        // the reward popup.
        state = state.copy(adType = AdType.REWARD)
        showTopBarAndFlyCoins()
    }

    override fun onGetClick() {
        state = state.copy(adType = AdType.INTERSTITIAL)
        showTopBarAndFlyCoins()
    }

    private fun showTopBarAndFlyCoins() {
        // Guards against a second tap or a late auto-claim restarting the animation.
        if (state.isCoinsFlyStarted) return

        state = state.copy(isCoinsFlyStarted = true)
        // Coins start flying only once the top bar reports it is shown.
        topBarHelper.showTopBar { startCoinsFly() }
    }

    private fun startCoinsFly() {
        view?.startFlyCoins(coinsReward.count)
    }

    /**
     * This runs when neither ad is offered. It does not set adType, so unless the state already
     * holds REWARD, the end of the fly goes to showInterstitial.
     */
    private fun initAutoClaim() {
        coroutineScope.launch {
            delay(500)
            showTopBarAndFlyCoins()
        }
    }

    private fun initState(onEnd: () -> Unit) {
        coroutineScope.launch {
            // Either cooldown flag also counts as eligible, matching the branches in
            // showInterstitial that force an interstitial when those flags are set.
            val canShowInter = adsMediation.canShowInterstitial() || isAdBannerCooldownActive() || isRewardCooldownActive()
            val canShowReward = isAdRewardOnCheckpointAvailable(checkpointIndex)
            val canShowNoAds = offersManager.isNoAdsWithSubscriptionEnabled()

            state = state.copy(
                isInitialized = true,
                canShowInterstitial = canShowInter,
                canShowReward = canShowReward,
                canShowNoAds = canShowNoAds,
                canShowTextDisableNoAds = canShowNoAds
            )
            // Called after the state is assigned, so applyCheckpointState sees the computed flags.
            onEnd.invoke()
        }
    }

    private fun isAdBannerCooldownActive(): Boolean {
        return behaviourManager.isLessCooldownEnabled() && adSettings.isAdBannerHasBeenClicked()
    }

    private suspend fun isAdRewardOnCheckpointAvailable(checkpoint: Int): Boolean {
        // Returns early when the behaviour flag is off, which skips the suspending
        // start-conditions check.
        if (!behaviourManager.isRewardOnCheckpoints()) return false
        val startConditionsPassed = startConditionsInteractor.isRewardCheckpointStartConditionsMet(checkpoint)

        // All four must hold: start conditions met, not a VIP account, a reward still available
        // today, and internet present.
        return startConditionsPassed && !vipAccountStorage.isVipAccount && adSettings.isRewardAvailableToday() && deviceHelper.isInternetAvailable()
    }

    private fun isRewardCooldownActive(): Boolean {
        return behaviourManager.isLessCooldownEnabled() && adSettings.isRewardHasBeenShowed()
    }

    override fun onCoinsDisplayed() {
        // After a 300 ms delay on the main thread the coins move to the drop point, and clearing
        // the composite on detach cancels a pending move.
        this.disposables.add(
            io.reactivex.Completable.complete()
                .delay(COINS_DROP_DEFER_MS, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    moveCoinsAfterDelay()
                }
        )
    }

    private fun moveCoinsAfterDelay() {
        view?.moveCoinsToCard(dropX, dropY)
    }

    override fun onCoinsFlyEnded(isResumed: Boolean) {
        // When false, the follow-up work is deferred, so no popup or ad is routed while the screen
        // is paused.
        if (isResumed) {
            topBarHelper.hideTopBar()
            if (state.adType == AdType.REWARD) {
                showRewardPopup()
            } else {
                showInterstitial()
            }
        } else {
            // Finished while paused; handled again in onResume
            coinsFlyPending = true
        }
    }

    override fun onResume() {
        if (coinsFlyPending) {
            coinsFlyPending = false
            // Replays the resumed branch that was skipped during the pause.
            onCoinsFlyEnded(true)
        }
    }

    private fun showRewardPopup() {
        timber.log.Timber.d("reward shown")
        val adLogicInfo = AdRequestInfo(
            RewardType.MAGNETS,
            rewardLocation,
            LocationAnalyticsValue(rewardLocation)
        )
        // Here the router is given the MAGNETS reward request for this dialog's reward location.
        router.showPopupAdLoader(adLogicInfo)
    }

    private fun showInterstitial() {
        coroutineScope.launch {
            // If it is time for the ad, it is shown only when ready, otherwise the provider is
            // told it was not ready. If not, the banner cooldown is checked before the reward
            // cooldown, and whichever flag forces the ad is reset, so one flag is used per call.
            val isTimeToShowAdFullScreen = adsMediation.isTimeToShowInterstitialAsync(interReason)
            val adLogicInfo = InterstitialInfo(
                InterstitialLocation.INTER_FROM_LOCATION_GAME,
                interReason,
                ReasonAnalyticsValue(interReason)
            )
            if (isTimeToShowAdFullScreen) {
                timber.log.Timber.d("isTimeToShowInterstitial interstitial shown")
                if (adsMediation.isReady(AdFormat.INTERSTITIAL)) {
                    timber.log.Timber.d("interstitial shown")
                    router.showInterstitial(adLogicInfo)
                } else {
                    adsMediation.onInterstitialNotReady(adLogicInfo)
                }
            } else if (isAdBannerCooldownActive()) {
                timber.log.Timber.d("isAdBannerHasBeenClicked interstitial shown")
                router.showInterstitial(adLogicInfo)
                adSettings.resetAdBannerHasBeenClicked()
            } else if (isRewardCooldownActive()) {
                timber.log.Timber.d("isRewardHasBeenShowed interstitial shown")
                router.showInterstitial(adLogicInfo)
                adSettings.resetRewardHasBeenShowed()
            }

            // The dialog closes in every branch, including when no interstitial was routed.
            if (isViewAttached) {
                view?.close()
            }
        }
    }

    override fun attachView(view: GameCheckpointView) {
        super.attachView(view)
        // On re-attach with an initialized state, eligibility is not recomputed.
        if (state.isInitialized) {
            applyCheckpointState()
        } else {
            initState { onInitStateEnded() }
        }
    }

    private fun onInitStateEnded() {
        applyCheckpointState()
    }

    private fun applyCheckpointState() {
        if (state.canShowNoAds) {
            subscribeVelnoNix()
        }
        displayRewardCoins()
    }

    private fun displayRewardCoins() {
        // The fly already started, for example when the view is attached again mid-animation, so
        // this jumps straight to the end step.
        if (state.isCoinsFlyStarted) {
            onCoinsFlyEnded(true)
        } else if (wasRecreated) {
            // A recreated screen skips crediting and the drop animation and goes directly to the
            // info display.
            view?.displayShine()
            firstFlyFinished()
        } else {
            // The counter update is passed the reward count and the balance read before
            // addCheckpointReward changes it.
            topBarHelper.updateCoinsCount(coinsReward.count, coinsManager.coinsCount)
            coinsManager.addCheckpointReward(coinsReward, false)
            view?.displayDropCoins(dropX, dropY, coinsReward.count)
        }
    }

    override fun firstFlyFinished() {
        view?.displayInfo(
            coinsReward,
            state.canShowInterstitial,
            state.canShowReward,
            state.canShowNoAds,
            state.canShowTextDisableNoAds
        )
        // If no ad is offered there is nothing to tap, so the claim proceeds automatically.
        if (!state.canShowInterstitial && !state.canShowReward) {
            initAutoClaim()
        }
    }

    override fun flyFinished(position: Int, size: Int) {
        // Forwards each coin landing, with its index and the total, so the top bar can count up.
        topBarHelper.flyCoinEnded(position, size)
    }

    private fun subscribeVelnoNix() {
        // This is subscribed only when the no-ads offer is enabled. A true value hides the offer
        // and its text for the rest of this dialog.
        disposables.add(offersManager.velnoNixAccepted
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::onVelnoNixAccepted))
    }

    private fun onVelnoNixAccepted(b: Boolean) {
        if (b) {
            state = state.copy(canShowNoAds = false, canShowTextDisableNoAds = false)
            view?.hideDisableAds()
        }
    }

    override fun detachView() {
        super.detachView()
        // Clearing here stops the timer and offer callbacks from reaching a view that is no longer
        // attached.
        disposables.clear()
    }

    override fun onDisableAdClick() {
        // Both the disable-ads text and the no-ads flag open the same offer popup.
        router.showAdDisableOfferPopup()
    }

    override fun onFlagNoAdsAdClick() {
        router.showAdDisableOfferPopup()
    }
}
