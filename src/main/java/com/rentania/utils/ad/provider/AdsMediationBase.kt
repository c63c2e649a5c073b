/*
 * Connects a mediation ad waterfall to the app's AdProvider contract. initialize builds the
 * waterfall, then starts coroutines that collect each ad unit's state flow and the mediation
 * impression flow, turning those events into listener callbacks, settings updates and analytics
 * events. Show calls store the pending interstitial or reward request in fields, and later state
 * events read those fields to tag analytics, so a show call has to come before the states it
 * describes. Load failures are cached per format so a later "not ready" report can carry network
 * and error code. Most public methods do nothing until the waterfall exists.
 */
package com.rentania.utils.ad.provider

import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import app.analytics.facebook.FacebookAnalyticsLogger
import app.device.DeviceInfo
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.AppContext
import com.rentania.utils.CrashLogger
import com.rentania.utils.ad.inga.IngaAnalytics
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.audioad.AudioAdPlayer
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.api.ads.AdUnit2
import com.evrito.maxapplovin.api.ads.AdUnitErrorType
import com.evrito.maxapplovin.api.ads.BannerLayout
import com.evrito.maxapplovin.api.ads.Orientation2
import com.evrito.maxapplovin.api.ads.StateInfo
import com.evrito.maxapplovin.api.mediation.AdWaterfall
import com.evrito.maxapplovin.api.mediation.ImpressionData
import com.evrito.maxapplovin.api.mediation.MediationService
import ads.AdRequestInfo
import ads.BannerInfo
import ads.InterstitialInfo
import ads.InterstitialReason
import ads.Reward
import ads.RewardLocation
import io.reactivex.Single
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.minutes

/**
 * Subclasses supply the waterfall through createAdvertisement, set mediation, and implement name,
 * muteSound and showDebugger; everything else is shared here.
 */
abstract class AdsMediationBase(
    private val scope: CoroutineScope,
    private val context: Context,
    private val settings: AdSettings,
    private val ingaAnalytics: IngaAnalytics,
    private val baseAnalyticsManager: BaseAnalyticsManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val behaviourManager: BehaviourConfig,
    private val startConditionsInteractor: StartConditionsChecker,
    private val audioAdManager: AudioAdPlayer,
    private val deviceHelper: DeviceInfo,
) : AdProvider {

    /**
     * Set by subclasses. collectImpressions reads it when its coroutine starts, so if it is still
     * null then, no impressions are collected for that initialize call.
     */
    protected var mediation: MediationService? = null
    /**
     * Assigned only by initialize; if createAdvertisement throws it stays unset and isInitialize
     * keeps returning false.
     */
    private lateinit var advertisement: AdWaterfall

    /**
     * Set true by a Reward state and cleared by the next rewarded Show state or by
     * hasNotConsumedReward(true).
     */
    private var rewardPending = false
    /**
     * The latest rewarded request from showRewarded; rewarded Show, Closed, Failed and Reward
     * states read its location for analytics.
     */
    private var rewardRequest: Reward? = null
    /**
     * Network and code of the last rewarded load failure, passed on by onRewardedNotReady.
     */
    private var rewardedFailData: AdFailData? = null
    /**
     * Set by showInterstitial and cleared when the interstitial closes, so it describes only the
     * interstitial currently being shown.
     */
    private var interstitialInfo: InterstitialInfo? = null
    /**
     * Network and code of the last interstitial load failure, used by onInterstitialNotReady.
     */
    private var interstitialFailData: AdFailData? = null
    private var bannerInfo: BannerInfo? = null
    private val profitabilityTracker = AdRevenueTracker()
    /**
     * Ad unit ids already sent by reportAdInfo; each non-empty id is reported once for the
     * lifetime of this object.
     */
    private var shownAdUnitIds = mutableSetOf<String>()
    /**
     * Weak references let listeners be collected without removing themselves; cleared entries are
     * skipped when notifying.
     */
    private val listeners = mutableListOf<WeakReference<AdProvider.AdListener2>>()
    /**
     * Measures how long a full-screen ad is active, between onAdStarted on Show and onAdFinished
     * on Closed.
     */
    private val adTimer = AdActiveTimeTracker()
    /**
     * Elapsed-realtime of the current interstitial Show, or 0 when none is showing. Volatile makes
     * the collector's writes visible to callers of isInterstitialInProgress on other threads.
     */
    @Volatile private var lastInterstitialShowTime = 0L

    /**
     * Requires initialize to have assigned advertisement. In the flavor where isAmazon() is true,
     * the !! throws if the waterfall has no classic banner.
     */
    private val activeBanner: AdUnit2
        get() = if (isNotAmazon()) advertisement.nativeBanner else advertisement.banner!!

    private fun isNotAmazon() = !BuildFlavor.isAmazon()

    protected abstract fun createAdvertisement(
        activity: AppCompatActivity,
        configuration: MaxAdConfiguration,
    ): AdWaterfall

    override fun addListener(listener: AdProvider.AdListener2) {
        listeners += WeakReference(listener)
    }

    override suspend fun canShowInterstitial(): Boolean = settings.canShowInterstitial()

    override val canShowBanner: Single<Boolean>
        get() = settings.canShowBanner

    /**
     * Passes through the tracker's value; null means no uplift figure is available.
     */
    override fun getInterstitialRewardRevenueUplift(): Double? =
        profitabilityTracker.interstitialRewardRevenueUplift()

    /**
     * Returns the flag as it was before consuming. Example: pending is true; a call with
     * consume=true returns true and clears it, so a second call returns false.
     */
    override fun hasNotConsumedReward(consume: Boolean): Boolean {
        return rewardPending.also { if (consume) rewardPending = false }
    }

    override fun hideBanner() {
        // Cleared even when not initialized, so later native Show analytics carry no location.
        bannerInfo = null
        if (isInitialize()) {
            if (isNotAmazon()) {
                advertisement.nativeBanner.hide()
            } else {
                advertisement.banner!!.hide()
            }
        }
    }

    /**
     * Steps run in this order because collectStates reads advertisement. The tracker is registered
     * before collectors start, so it receives every state event. Exceptions are logged and
     * swallowed; if a step after the assignment throws, isInitialize is true while later steps did
     * not run.
     */
    override fun initialize(activity: AppCompatActivity, configuration: MaxAdConfiguration) {
        try {
            advertisement = createAdvertisement(activity, configuration)
            addListener(profitabilityTracker)
            collectStates()
            collectImpressions()
            adTimer.init()
        } catch (e: Exception) {
            Timber.e(e, "mediation initialization")
            CrashLogger.logException(e)
        }
    }

    override fun isAdAvailableAndNoGoldPack(): Boolean {
        return settings.isAdAvailableAndNoGoldPack()
    }

    /**
     * Reports only whether advertisement was assigned, not whether its collectors are running.
     */
    override fun isInitialize(): Boolean = ::advertisement.isInitialized

    override fun isInterstitialInProgress(): Boolean {
        val lastShowingTime = lastInterstitialShowTime
        // Example with the five-minute threshold of 300,000 ms: a Show at 1,000,000 ms reads as in
        // progress at 1,200,000 (difference 200,000), but not at 1,400,000 (difference 400,000).
        // Closed and display failures reset the time to 0.
        return lastShowingTime != 0L && SystemClock.elapsedRealtime() - lastShowingTime < interstitialStuckThresholdMs
    }

    override fun isInterstitialMoreProfitable(minDiffPct: Int): Boolean {
        return profitabilityTracker.isInterstitialMoreProfitable(minDiffPct)
    }

    /**
     * Wraps the callback form in a coroutine. withTimeoutOrNull yields null when the same timeout
     * expires first, which maps to false.
     */
    override suspend fun isReady(format: AdFormat, timeout: Long): Boolean {
        return withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine { continuation ->
                isReady(format, timeout, object : AdProvider.ReadyCallback {
                    override fun onReady() {
                        // The callback can fire after the coroutine was cancelled or already
                        // resumed; isActive prevents a second resume.
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }

                    override fun onTimeout() {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                })
            }
        } ?: false
    }

    override fun isRewardAvailableToday() = settings.isRewardAvailableToday()

    override suspend fun isTimeToShowInterstitialAsync(
        interReason: InterstitialReason?,
        sendFailEvent: Boolean,
    ): Boolean {
        val result = settings.isTimeToShowInterstitial()
        // A cooldown failure is reported only when the caller asks for it, the cooldown blocks the
        // ad and no-ads was not purchased.
        val needSendFail = sendFailEvent && !result && !settings.isNoAdsPurchased()
        if (needSendFail) {
            reportAdFailed(
                format = AdFormat.INTERSTITIAL,
                location = interstitialInfo?.rewardLocation,
                reason = interReason ?: interstitialInfo?.reason,
                failData = null,
                failType = AdFailReason.COOLDOWN,
            )
        }
        return result
    }

    override fun onInterstitialNotReady(interstitialInfo: InterstitialInfo) {
        // No failType is passed, so reportAdFailed picks NOT_FOUND or OFFLINE from connectivity
        // and attaches the last cached load failure.
        reportAdFailed(
            AdFormat.INTERSTITIAL,
            interstitialInfo.rewardLocation,
            interstitialInfo.reason,
            interstitialFailData,
        )
    }

    override fun onRewardedNotReady(rewardInfo: AdRequestInfo) {
        reportAdFailed(AdFormat.REWARDED_VIDEO, rewardInfo.location, null, rewardedFailData)
    }

    override fun removeListener(listener: AdProvider.AdListener2) {
        // Finds the first live reference whose referent equals the listener; dead references stay
        // in the list.
        val references = listeners
            .filter { it.get() != null }
            .filter { it.get() == listener }
            .firstOrNull()
        if (references != null) {
            listeners.remove(references)
            references.clear()
        }
    }

    override fun showBanner(
        container: ViewGroup,
        orientation: Orientation2,
        bannerLayout: BannerLayout?,
        bannerInfo: BannerInfo?,
    ) {
        // When not initialized, the banner info is not stored either.
        if (isInitialize()) {
            this.bannerInfo = bannerInfo
            // Null when no banner info or placement is given; it is passed to the banner show call
            // as it is.
            val placement = bannerInfo?.placement?.value
            if (isNotAmazon()) {
                advertisement.nativeBanner.show(
                    container = container,
                    orientation = orientation,
                    bannerLayout = bannerLayout,
                    placement = placement,
                )
            } else {
                // The classic banner show takes no bannerLayout argument, so that parameter is
                // dropped here.
                advertisement.banner!!.show(
                    container = container,
                    orientation = orientation,
                    placement = placement,
                )
            }
        }
    }

    override fun showInterstitial(info: InterstitialInfo?) {
        if (isInitialize()) {
            // Stored before showing so Show, Closed and Failed states for this ad can be tagged
            // with its reason and location.
            interstitialInfo = info
            // Stops any playing audio ad before the full-screen ad starts.
            audioAdManager.stopAd()
            advertisement.interstitial!!.show(info?.adPlacement?.analyticsValue())
        }
    }

    override fun showRewarded(info: AdRequestInfo?, requestCode: Int?) {
        if (isInitialize()) {
            // A missing request code is stored as -1.
            rewardRequest = Reward(info, requestCode ?: -1)
            // Both counters rise when the show is requested, before any Show state, so a show that
            // fails to display is still counted.
            settings.incRewardShowCounter()
            settings.incRewardTodayShowCounter()
            audioAdManager.stopAd()
            advertisement.rewardedVideo!!.show(info?.placement?.analyticsValue())
        }
    }

    override fun shutdown() {
        mediation?.shutdown()
    }

    override abstract fun muteSound(mute: Boolean)

    override fun isReady(format: AdFormat): Boolean {
        if (isInitialize()) {
            return when (format) {
                AdFormat.INTERSTITIAL -> advertisement.interstitial!!.isReady()
                AdFormat.NATIVE -> activeBanner.isReady()
                // A rewarded ad counts as ready only if today's reward limit still allows one and
                // the ad unit has one loaded.
                AdFormat.REWARDED_VIDEO -> isRewardAvailableToday() && advertisement.rewardedVideo!!.isReady()
            }
        }
        return false
    }

    override fun isReady(
        format: AdFormat,
        timeout: Long,
        listener: AdProvider.ReadyCallback,
    ) {
        // Local functions give the ad unit calls plain function references that forward to the
        // listener.
        fun onReady() {
            listener.onReady()
        }

        fun onTimeout() {
            listener.onTimeout()
        }

        if (isInitialize()) {
            when (format) {
                AdFormat.INTERSTITIAL -> advertisement.interstitial!!.isReady(timeout, ::onReady, ::onTimeout)
                AdFormat.NATIVE -> activeBanner.isReady(timeout, ::onReady, ::onTimeout)
                AdFormat.REWARDED_VIDEO -> advertisement.rewardedVideo!!.isReady(timeout, ::onReady, ::onTimeout)
            }
        } else {
            // Before initialization the callback reports a timeout at once instead of waiting.
            listener.onTimeout()
        }
    }

    abstract override val name: String

    override abstract fun showDebugger()

    private fun notifyListeners(onNext: (AdProvider.AdListener2) -> Unit) {
        // Iterates the live list; references whose listener was collected yield null and are
        // skipped.
        listeners.forEach { listener -> listener.get()?.let(onNext) }
    }

    /**
     * Handles interstitial events; Show and Closed maintain lastInterstitialShowTime and the ad
     * timer, and Closed ends the request stored by showInterstitial.
     */
    private fun onInterstitialState(state: AdState) {
        when (state) {
            is AdState.Loaded -> {
                reportAdInfo(AdFormat.INTERSTITIAL, state.info)
                notifyListeners { it.onLoaded(AdFormat.INTERSTITIAL, state.info) }
            }
            is AdState.Show -> {
                lastInterstitialShowTime = SystemClock.elapsedRealtime()
                notifyListeners { it.onShow(AdFormat.INTERSTITIAL, state.info) }
                adTimer.onAdStarted()
                settings.setAdShowTime()
                val info = state.info
                evritoAnalyticsManager.sendInterstitialActualShowedEvent(
                    interstitialInfo = interstitialInfo,
                    networkName = info?.networkName,
                    revenue = info?.revenue,
                )
            }
            is AdState.Closed -> {
                lastInterstitialShowTime = 0L
                notifyListeners { it.onClosed(AdFormat.INTERSTITIAL, state.info) }
                settings.setAdShowTime()
                // The timer value is treated as milliseconds and truncated to whole seconds, e.g.
                // 4,900 ms becomes 4.
                val adSeconds = TimeUnit.MILLISECONDS.toSeconds(adTimer.onAdFinished())
                val info = state.info

                // A local copy of the field lets both events below read it as a stable value
                // before it is cleared.
                @Suppress("UnnecessaryVariable")
                val interstitialInfo = interstitialInfo
                evritoAnalyticsManager.sendInterstitialShowedEvent(
                    interstitialInfo = interstitialInfo,
                    networkName = info?.networkName,
                    duration = adSeconds,
                    revenue = info?.revenue,
                    uplift = interstitialInfo?.uplift,
                )

                baseAnalyticsManager.sendAdWatchedEvent(
                    AppContext.getInstance().appContext,
                    info?.networkName ?: name,
                    AdFormat.INTERSTITIAL,
                    interstitialInfo?.location?.value,
                )
                // Cleared so a later interstitial's events do not reuse this request's reason and
                // location.
                this.interstitialInfo = null
            }
            is AdState.Clicked -> {
                notifyListeners {
                    it.onClicked(AdFormat.INTERSTITIAL, state.info)
                }
                FacebookAnalyticsLogger.getInstance().logAdClicked(name, AdFormat.INTERSTITIAL.analyticsValue)
            }
            is AdState.Failed -> {
                val error = state.error
                notifyListeners { it.onFailed(AdFormat.INTERSTITIAL, error, state.info) }
                when (error.type) {
                    // A display failure means no interstitial is on screen, so the in-progress
                    // time is reset; the failure event is sent only if a request was stored.
                    AdUnitErrorType.DISPLAY -> {
                        lastInterstitialShowTime = 0L
                        interstitialInfo?.let { info ->
                            evritoAnalyticsManager.sendAdFailedEvent(
                                AdFormat.INTERSTITIAL,
                                info.rewardLocation,
                                info.reason,
                                state.info?.networkName,
                                AdFailReason.SHOW_FAIL,
                                error.code,
                            )
                        }
                    }
                    AdUnitErrorType.LOAD -> {
                        // Cached for onInterstitialNotReady instead of being reported immediately.
                        interstitialFailData = AdFailData(state.info?.networkName, error.code)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Handles events from whichever banner activeBanner chose; only Show sends a watched event,
     * using the stored banner location.
     */
    private fun onNativeState(state: AdState) {
        when (state) {
            is AdState.Loaded -> {
                reportAdInfo(AdFormat.NATIVE, state.info)
                notifyListeners { it.onLoaded(AdFormat.NATIVE, state.info) }
            }
            is AdState.Failed -> notifyListeners { it.onFailed(AdFormat.NATIVE, state.error, state.info) }
            is AdState.Show -> {
                notifyListeners { it.onShow(AdFormat.NATIVE, state.info) }
                baseAnalyticsManager.sendAdWatchedEvent(
                    context,
                    state.info?.networkName ?: name,
                    AdFormat.NATIVE,
                    bannerInfo?.location?.value,
                )
            }
            is AdState.Clicked -> {
                notifyListeners { it.onClicked(AdFormat.NATIVE, state.info) }
                // A banner click records ad show time and marks that a banner was clicked.
                settings.setAdShowTime()
                settings.setAdBannerHasBeenClicked()
                FacebookAnalyticsLogger.getInstance().logAdClicked(name, AdFormat.NATIVE.analyticsValue)
            }
            else -> Unit
        }
    }

    /**
     * Handles rewarded events; the reward is granted only by the Reward state, while Show and
     * Closed only track timing and analytics.
     */
    private fun onRewardedState(state: AdState) {
        when (state) {
            is AdState.Loaded -> {
                reportAdInfo(AdFormat.REWARDED_VIDEO, state.info)
                notifyListeners { it.onLoaded(AdFormat.REWARDED_VIDEO, state.info) }
            }
            is AdState.Show -> {
                notifyListeners { it.onShow(AdFormat.REWARDED_VIDEO, state.info) }
                adTimer.onAdStarted()
                // Starting a new rewarded ad drops any unconsumed reward from the previous one.
                rewardPending = false
                rewardRequest?.let { request ->
                    request.rewardInfo?.let { reward ->
                        when (reward.location) {
                            // These two locations reset the reward-shown flag; every other
                            // location sets it.
                            RewardLocation.PLAY_DAILY_PUZZLE,
                            RewardLocation.SOCIAL_PUZZLE,
                            -> settings.resetRewardHasBeenShowed()
                            else -> settings.setRewardHasBeenShowed()
                        }
                        val info = state.info
                        evritoAnalyticsManager.sendRewardedAdStartEvent(
                            location = reward.location,
                            networkName = info?.networkName,
                        )
                    }
                }
            }
            is AdState.Closed -> {
                notifyListeners { it.onClosed(AdFormat.REWARDED_VIDEO, state.info) }
                val adSeconds = TimeUnit.MILLISECONDS.toSeconds(adTimer.onAdFinished())

                rewardRequest?.rewardInfo?.let { reward ->
                    val info = state.info
                    evritoAnalyticsManager.sendAdWatchedEvent(
                        location = reward.location,
                        networkName = info?.networkName,
                        duration = adSeconds,
                        revenue = info?.revenue,
                    )
                }
            }
            is AdState.Clicked -> {
                notifyListeners { it.onClicked(AdFormat.REWARDED_VIDEO, state.info) }
                FacebookAnalyticsLogger.getInstance().logAdClicked(name, AdFormat.REWARDED_VIDEO.analyticsValue)
            }
            is AdState.Failed -> {
                val error = state.error
                notifyListeners { it.onFailed(AdFormat.REWARDED_VIDEO, error, state.info) }
                when (error.type) {
                    AdUnitErrorType.DISPLAY -> {
                        // Sent only when a rewarded request with reward info was stored.
                        rewardRequest?.rewardInfo?.let { reward ->
                            evritoAnalyticsManager.sendAdFailedEvent(
                                format = AdFormat.REWARDED_VIDEO,
                                location = reward.location,
                                reason = null,
                                network = state.info?.networkName,
                                failType = AdFailReason.SHOW_FAIL,
                                failCode = error.code,
                            )
                        }
                    }
                    AdUnitErrorType.LOAD -> {
                        // Cached for onRewardedNotReady instead of being reported immediately.
                        rewardedFailData = AdFailData(state.info?.networkName, error.code)
                    }
                }
            }
            is AdState.Reward -> {
                notifyListeners { it.onReward(AdFormat.REWARDED_VIDEO, state.info) }
                settings.setAdShowTime()
                settings.setRewardShowTime()
                rewardRequest?.let { request ->
                    baseAnalyticsManager.sendAdWatchedEvent(
                        context,
                        state.info?.networkName ?: name,
                        AdFormat.REWARDED_VIDEO,
                        request.rewardInfo?.location?.value,
                    )
                }
                // Set after listeners are notified, so a listener calling hasNotConsumedReward
                // inside onReward still sees the earlier value.
                rewardPending = true
            }
            else -> Unit
        }
    }

    fun reportAdFailed(
        format: AdFormat,
        location: RewardLocation?,
        reason: InterstitialReason?,
        failData: AdFailData?,
        failType: AdFailReason? = null,
    ) {
        // An explicit failType always wins; otherwise connectivity decides, e.g. no failType with
        // the internet down reports OFFLINE.
        val type = failType ?: if (deviceHelper.isInternetAvailable()) {
            AdFailReason.NOT_FOUND
        } else {
            AdFailReason.OFFLINE
        }
        evritoAnalyticsManager.sendAdFailedEvent(
            format = format,
            location = location,
            reason = reason,
            network = failData?.network,
            failType = type,
            failCode = failData?.failCode,
        )
    }

    private fun reportAdInfo(format: AdFormat, info: StateInfo?) {
        // A missing id becomes empty and is never reported; repeated ids are skipped through
        // shownAdUnitIds.
        val adUnitId = info?.adUnitId ?: ""
        val validInfo = adUnitId.isNotEmpty() && !shownAdUnitIds.contains(adUnitId)
        if (validInfo) {
            shownAdUnitIds.add(adUnitId)
            evritoAnalyticsManager.sendAdInfoEvent(
                format = format.analyticsValue,
                adUnitId = adUnitId,
                networkName = info?.networkName ?: "",
                networkPlacement = info?.networkPlacement ?: "",
                creativeId = info?.creativeId ?: "",
                dspName = info?.dspName ?: "",
                revenue = info?.revenue ?: 0.0,
                revenuePrecision = info?.revenuePrecision ?: "",
            )
        }
    }

    private fun onAdImpression(data: ImpressionData) {
        // Each impression goes to Inga and Firebase with revenue in USD; precision and encrypted
        // CPM are not supplied.
        ingaAnalytics.pushEvent(
            adunitName = data.adUnitId,
            adunitType = data.adFormat,
            networkName = data.networkName,
            currency = "USD",
            publisherRevenue = data.revenue,
            precision = null,
            encryptedCpm = null,
        )
        FirebaseAnalyticsHelper.sendAdImpressionEvent(
            name,
            data.networkName,
            data.adFormat,
            data.adUnitId,
            data.revenue,
            "USD",
        )
        val networkName = data.networkName
        val revenue = data.revenue
        // AppsFlyer revenue is logged only when both network name and revenue are present.
        if (networkName != null && revenue != null) {
            val networkNameNonNull: String = networkName
            val revenueNonNull: Double = revenue
            // Only fields that are present are added, so the map may be empty.
            val params = hashMapOf<String, String>().apply {
                data.adUnitId?.let { put("ad_unit", it) }
                data.adFormat?.let { put("ad_type", it) }
                data.countryCode?.let { put("country", it) }
                data.placement?.let { put("placement", it) }
            }
            AppsFlyerLib.getInstance().logAdRevenue(
                AFAdRevenueData(networkNameNonNull, MediationNetwork.APPLOVIN_MAX, "USD", revenueNonNull),
                params.toMap(),
            )
        }
    }

    private fun collectImpressions() {
        // Runs until the scope is cancelled; if mediation or its impression flow is null the
        // coroutine ends at once.
        scope.launch {
            mediation?.impression?.collect { onAdImpression(it) }
        }
    }

    private fun collectStates() {
        // activeBanner is read once here, so the banner chosen at initialize is the one whose
        // states are collected.
        scope.launch {
            activeBanner.state.collect { onNativeState(it) }
        }
        scope.launch {
            // Each ad unit gets its own coroutine, so a collector that suspends does not hold back
            // the others; the !! throws if the waterfall lacks that unit.
            advertisement.interstitial!!.state.collect { onInterstitialState(it) }
        }
        scope.launch {
            advertisement.rewardedVideo!!.state.collect { onRewardedState(it) }
        }
    }

    companion object {
        // An interstitial shown longer ago than this is no longer treated as in progress.
        private val interstitialStuckThresholdMs: Long = 5.minutes.inWholeMilliseconds
    }
}
