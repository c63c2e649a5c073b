/*
 * Drives a checkpoint reward dialog. On attach, it fills ad and purchase availability into the
 * state once, then takes one of three paths: it pays the coin reward, restores a recreated screen,
 * or resumes a flow that had already started. The view's callbacks record the ad kind
 * (interstitial from onStart, reward from hideLoading) and start the coin animation once. Resuming
 * then calls the router for the matching ad, while back or a shown ad spends one magnet boost and
 * closes. Every state change goes through copy, and the flags it holds (initialized,
 * coinsFlyStarted, adType) decide the path on the next attach.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.utils.notifications.TopBarHelper
import com.rentania.mpuzzle.android.boosts.BoostType
import ads.RewardLocation
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointState
import ads.InterstitialReason
import com.rentania.utils.ad.provider.AdProvider

/**
 * dropX and dropY are the screen point given to every coin-drop animation, and wasRecreated picks
 * the restore path in claimReward when coins have not started flying.
 */
class CheckpointPresenter(
    coroutineScope: CoroutineScope,
    override var state: GameCheckpointState,

    private val checkpointIndex: Int,
    private val coinsReward: RewardValue,
    private val rewardLocation: RewardLocation,
    private val interReason: InterstitialReason,
    private val router: AdCallback,
    private val behaviourManager: BehaviourManager,
    private val vipAccountStorage: VipAccountStorage,
    private val deviceHelper: DeviceHelper,
    private val adSettings: AdController2,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val adsMediation: AdProvider,
    private val boostsManager: BoostsManager,
    private val topBarHelper: TopBarHelper,
    private val coinsManager: CoinsManager,

    private val dropX: Float,

    private val dropY: Float,
    private val wasRecreated: Boolean,
    private val offersManager: PurchaseState
) : BasePresenter2<RewardView>(coroutineScope),
    LevelScreenView {

    /**
     * Holds the retry delay and the vip-status subscription, which are disposed together in
     * detachView.
     */
    private val disposables = CompositeDisposable()

    // Set when the ad flow was requested while not resumed; replayed in onResume.
    private var pendingResume: Boolean = false

    companion object {
        /**
         * Milliseconds onRetry waits before replaying the coin drop.
         */
        const val DROP_DELAY = 300L
    }

    private fun addBoostAndClose() {
        // close runs in the same coroutine after useBoost, so the view stays open until the boost
        // call returns.
        scope.launch {
            boostsManager.useBoost(
                BoostType.MAGNET,
                1,
                BoostsActionData(PromoSource2.CHECKPOINT)
            )
            view?.close()
        }
    }

    override fun attachView(view: RewardView) {
        super.attachView(view)
        // An already initialized state skips the availability queries and claims at once.
        if (state.initialized) {
            claimAndClose()
        } else {
            // claimAndClose waits for initState so that canShowNoAds is known before it decides
            // whether to subscribe.
            initState {
                claimAndClose()
            }
        }
    }

    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    override fun onBackPressed() {
        addBoostAndClose()
    }

    override fun onRetry() {
        // The empty Completable completes after DROP_DELAY on RxJava's default computation
        // scheduler, then switches to the main thread to draw the drop.
        disposables.add(
            Completable.complete()
                .delay(DROP_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showCoinDrop(dropX, dropY)
                }
        )
    }

    override fun showEmptyState() {
        router.onDismissed()
    }

    override fun onDataRefreshed() {
        router.onDismissed()
    }

    override fun onStart() {
        // onStart and hideLoading differ only in the ad kind recorded before the coin animation,
        // and setResumedState later reads that kind.
        state = state.copy(adType = AdType.INTERSTITIAL)
        startRewardFlow()
    }

    override fun onPause() {
        view?.showRewards(
            coinsReward,
            state.canShowInterstitial,
            state.canShowReward,
            state.canShowNoAds,
            state.canShowTextDisableNoAds
        )
        // With neither ad offered the dialog has no ad action, so the reward flow starts by itself
        // after half a second.
        if (!state.canShowInterstitial && !state.canShowReward) {
            initAutoClaim()
        }
    }

    override fun onPageChanged(position: Int, size: Int) {
        topBarHelper.setPagePosition(position, size)
    }

    override fun onAdShown() {
        addBoostAndClose()
    }

    override fun hideLoading() {
        state = state.copy(adType = AdType.REWARD)
        startRewardFlow()
    }

    override fun setResumedState(isResumed: Boolean) {
        if (isResumed) {
            topBarHelper.reset()

            // REWARD reports the rewarded placement at once; any other type goes through the
            // asynchronous interstitial check.
            when (state.adType) {
                AdType.REWARD -> reportRewardShown()
                else -> showInterstitial()
            }
        } else {
            // While not resumed the request is only remembered; onResume replays it once, clearing
            // the flag first so a later onResume does nothing.
            pendingResume = true
        }
    }

    override fun onResume() {
        if (pendingResume) {
            pendingResume = false
            setResumedState(true)
        }
    }

    private fun startRewardFlow() {
        // The coin animation starts at most once per state; for example, onStart followed by
        // hideLoading posts showCoins only the first time.
        if (state.coinsFlyStarted) {
            return
        }

        state = state.copy(coinsFlyStarted = true)

        // view is read when the posted block runs, so a view detached by then gets nothing.
        topBarHelper.post {
            view?.showCoins(coinsReward.count)
        }
    }

    private fun initAutoClaim() {
        scope.launch {
            CoroutineDelays.delayMillis(500L)
            startRewardFlow()
        }
    }

    private fun initState(onEnd: () -> Unit) {
        scope.launch {
            // The three queries run one after another in one coroutine, and onEnd runs only after
            // the filled state is stored.
            val interAvailable = adsMediation.isAdsAvailable()
            val rewardAvailable = isAdRewardOnCheckpointAvailable(checkpointIndex)
            val noAdsAvailable = offersManager.verifyPurchase()
            state = state.copy(
                initialized = true,
                canShowInterstitial = interAvailable,
                canShowReward = rewardAvailable,
                canShowNoAds = noAdsAvailable,
                canShowTextDisableNoAds = noAdsAvailable
            )
            onEnd()
        }
    }

    private suspend fun isAdRewardOnCheckpointAvailable(checkpointIndex: Int): Boolean {
        // Returns false until behaviourManager is ready, and after that needs all four checks to
        // be true, so a vip user never gets the reward.
        if (!behaviourManager.isReady()) return false
        val start = startConditionsInteractor.checkConditions(checkpointIndex)
        return start && !vipAccountStorage.isVip() && adSettings.isMuted() && deviceHelper.isNetworkAvailable()
    }

    private fun reportRewardShown() {
        Logger.log("reward shown")
        val info = PlacementInfo(
            PlacementCategory.MAGNETS,
            rewardLocation,
            LocationWrapper(rewardLocation)
        )
        router.onRewarded(info)
    }

    private fun showInterstitial() {
        scope.launch {
            val canShowInterstitial = adsMediation.checkInterstitial(interReason)

            val interstitialInfo = InterstitialInfo(
                InterstitialLocation.INTER_FROM_LOCATION_GAME,
                interReason,
                ReasonWrapper(interReason)
            )
            // A failed check shows and requests nothing. If the format is not ready, a request is
            // issued instead, and in every case the dialog closes if a view is attached.
            if (canShowInterstitial) {
                if (adsMediation.isFormatAvailable(AnalyticsAdType.INTERSTITIAL)) {
                    Logger.log("interstitial shown")
                    router.onInfo(interstitialInfo)
                } else {
                    adsMediation.requestInterstitial(interstitialInfo)
                }
            }
            if (hasView()) {
                view?.close()
            }
        }
    }

    private fun claimAndClose() {
        // The vip subscription starts before the claim, so a purchase made while the dialog is
        // open can hide the no-ads button.
        if (state.canShowNoAds) subscribeToClaim()
        claimReward()
    }

    private fun claimReward() {
        // If coins already flew, the chosen ad resumes. A recreated screen redraws the final state
        // and offer buttons without paying again. Otherwise the coins are paid now.
        if (state.coinsFlyStarted) {
            setResumedState(true)
        } else {
            if (wasRecreated) {
                view?.showFinalState()
                onPause()
            } else {
                // The total is read before addCoins runs, so updateTopBar receives the balance
                // without this reward, for example 40 with a reward of 10.
                topBarHelper.updateTopBar(coinsReward.count, coinsManager.total())
                coinsManager.addCoins(coinsReward, false)
                view?.showCoinDropWithAmount(dropX, dropY, coinsReward.count)
            }
        }
    }

    private fun subscribeToClaim() {
        // Status is read on the io scheduler and delivered on the main thread, where state and
        // view are changed.
        val disposable = offersManager.observeVipStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isVip -> onClaimResult(isVip) }
        disposables.add(disposable)
    }

    private fun onClaimResult(isVip: Boolean) {
        // Only true changes anything, so a later false does not bring the no-ads options back.
        if (isVip) {
            state = state.copy(canShowNoAds = false, canShowTextDisableNoAds = false)
            view?.hideRewardButton()
        }
    }
}
