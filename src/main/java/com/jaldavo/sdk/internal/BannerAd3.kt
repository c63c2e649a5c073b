/*
 * Wraps a MAX banner view so a caller can load it and show it inside a given ViewGroup. loadAd2
 * creates the MaxAdView on the main thread, can attach a publisher bid response, and starts a load
 * with auto-refresh. A coroutine collects the view's listener callbacks, as AdEvent values, into a
 * StateFlow, and each Loaded event triggers render. render places the view into the container that
 * show stored, rotating it for vertical layouts. show must come before loading, because loadAd2
 * skips when no container is set. hide clears the container, destroys the view and resets the
 * state to Idle.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

/**
 * refreshRate is read as milliseconds and becomes whole seconds in loadAd2, and appContext is what
 * the MaxAdView is built with.
 */
class BannerAd3 constructor(
    scope: CoroutineScope,
    activity: Activity,
    private val refreshRate: Long,
    private val reloadPolicy: ReloadPolicy,
    private val appContext: Context = activity.applicationContext,
    private val id: String,
    private val stateMapper: AdStateMapper<MaxAd>,
    private val publisherRequest: AdLoader? = null,
    private val adPlacementStorage: AdPlacementCache,
) : BaseRewardedAd(scope, reloadPolicy),
    PlacementView {

    companion object : TaggedImpl("[MAX]|[BANNER]")

    /**
     * Created lazily by ensureAdView and set back to null by destroyAdView, so it is non-null
     * exactly while a state collector has been started for it.
     */
    private var adView: MaxAdView? = null
    private var stateJob: Job? = null
    private var container: BannerContainer? = null

    /**
     * Written by the collector, render, loadAd2 (Dismissed) and stopCollectingState (Idle), and
     * read by isRendered to decide whether a new load is needed.
     */
    private val mutableState = MutableStateFlow<AdEvent>(AdEvent.Idle)
    override val state: StateFlow<AdEvent> = mutableState.asStateFlow()

    override val type = AdFormat2.BANNER

    init {
        logThr(LogLevel.Debug) { "create $type adunit id: $id" }
        attachReloadPolicy()
    }

    /**
     * Runs on the main thread from the collector after each Loaded event, and returns early when
     * show has not set a container or its layout is null.
     */
    private fun render() {
        logThr(LogLevel.Debug) { "render..." }
        val ctx = container ?: run {
            logThr(LogLevel.Debug) { "skip render because of banner context is null" }
            return
        }

        val root = ctx.layout ?: run {
            logThr(LogLevel.Warning) { "skip render because of banner container is null" }
            return
        }

        val placeholder = FrameLayout(root.context)

        val orientation = ctx.orientation
        // For vertical layouts the width and height swap and a -90° rotated placeholder is shifted
        // back to centre. For example, a 300×1000 root gives row=1000 and col=300, so the offsets
        // are -350 and +350 and the 1000×300 strip lands centred and upright in the root.
        var row = root.measuredWidth
        var col = root.measuredHeight

        val translationWidth: Float
        val translationHeight: Float
        when (orientation) {
            Orientation.VERTICAL -> {
                placeholder.rotation = -90f
                row = root.measuredHeight
                col = root.measuredWidth
                translationWidth = ((col - row) / 2).toFloat()
                translationHeight = ((row - col) / 2).toFloat()
            }

            Orientation.HORIZONTAL -> {
                translationWidth = 0f
                translationHeight = 0f
            }
        }

        adView?.let { adView ->
            if (adView.parent == null) {
                adView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    col
                )

                placeholder.translationX = translationWidth
                placeholder.translationY = translationHeight
                placeholder.layoutParams = FrameLayout.LayoutParams(row, col)
                placeholder.addView(adView)

                // Clears whatever the root held before, including a previous placeholder, so the
                // banner is its only child.
                root.removeAllViews()
                root.addView(placeholder)

                adView.invalidate()
                mutableState.value = AdEvent.Started

                logThr(LogLevel.Debug) { "add new banner to container" }
            } else {
                logThr(LogLevel.Debug) { "update banner" }
                mutableState.value = AdEvent.Started
            }
        } ?: logThr(LogLevel.Warning) { "skip render because of banner container is null" }
    }

    /**
     * Listener callbacks become AdEvents while the flow is collected. When collection is cancelled
     * by stopCollectingState, the listener is removed from the view.
     */
    private fun createAdUnitFlow(): Flow<AdEvent> = callbackFlow {
        val adListener = object : MaxAdViewAdListener {
            override fun onAdClicked(maxAd: MaxAd) {
                logThr(LogLevel.Debug) { "on AdClicked ${maxAd.describe()}" }
                val event = AdEvent.Clicked(stateMapper(maxAd))
                trySend(event)

                // Clicks are reported in a separate coroutine so the listener callback is not
                // blocked.
                scope.launch {
                    AdRequester.send(AdRequest(type, event))
                }
            }

            override fun onAdCollapsed(maxAd: MaxAd) {
                logThr(LogLevel.Debug) { "on AdCollapsed ${maxAd.describe()}" }
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                logThr(LogLevel.Error) { "on AdDisplayFailed ${maxAd.describe()} ${error.code}  ${error.message}" }

                val adError = AdError2(
                    code = error.code,
                    type = AdErrorType.DISPLAY,
                    message = error.message
                )
                trySend(AdEvent.Failed(adError, stateMapper(maxAd)))
            }

            // A display is reported with its revenue but not emitted into the state flow, so the
            // state stays Started after render.
            override fun onAdDisplayed(maxAd: MaxAd) {
                logThr(LogLevel.Debug) { "on onAdDisplayed ${maxAd.describe()}" }

                val event = AdEvent.Show(stateMapper(maxAd))
                scope.launch {
                    AdRequester.send(AdRequest(type, event, revenue = maxAd.revenue))
                }
            }

            override fun onAdExpanded(maxAd: MaxAd) {
                logThr(LogLevel.Debug) { "on AdExpanded ${maxAd.describe()}" }
            }

            override fun onAdHidden(maxAd: MaxAd) {
                logThr(LogLevel.Debug) { "on onAdHidden ${maxAd.describe()}" }
            }

            // A load failure carries no MaxAd, so the Failed event has no mapped ad state.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                logThr(LogLevel.Error) {
                    "on AdLoadFailed ${error.code}  \"${error.message}\" waterfall: ${error.waterfall}"
                }

                val adError = AdError2(
                    code = error.code,
                    type = AdErrorType.LOAD,
                    message = error.message
                )
                trySend(AdEvent.Failed(adError))
            }

            override fun onAdLoaded(maxAd: MaxAd) {
                logThr(LogLevel.Debug) { "on AdLoaded ${maxAd.describe()}" }

                val event = AdEvent.Loaded(stateMapper(maxAd))
                trySend(event)
                // Records the placement under the ad unit id each time an ad loads.
                adPlacementStorage.setPlacement(maxAd.adUnitId, maxAd.placement)
                scope.launch {
                    AdRequester.send(AdRequest(type, event))
                }
            }
        }

        logThr(LogLevel.Debug) { "set adUnit listener" }
        adView?.setListener(adListener)

        awaitClose {
            logThr(LogLevel.Debug) { "clear adUnit listener" }
            trySend(AdEvent.Idle)
            adView?.setListener(null)
        }
    }

    private fun clearContainer() {
        // Removes the rendered placeholder from the caller's layout before the reference is
        // dropped.
        container?.layout?.removeAllViews()
        container = null
    }

    private fun setContainer(view: ViewGroup, orientation: Orientation, placement: String?) {
        container = DefaultBannerContainer(
            layout = view,
            orientation = orientation,
            placement = placement
        )
    }

    private fun ensureAdView() {
        if (adView == null) {
            logThr(LogLevel.Debug) { "create new banner view (id:$id)" }
            adView = MaxAdView(id, appContext)
            startCollectingState()
        }
    }

    private fun destroyAdView() {
        stopCollectingState()

        logThr(LogLevel.Debug) { "destroy banner view (id:$id)" }
        adView?.apply {
            // Auto-refresh is paused before destroy so the view does not start another refresh
            // cycle.
            setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            stopAutoRefresh()
            destroy()
        }
        adView = null
    }

    private fun startCollectingState() {
        // Cancels any running collector so only one listener-backed flow feeds mutableState.
        stateJob?.takeIf { it.isActive }?.cancel()
        stateJob = scope.launch {
            logThr(LogLevel.Debug) { "start collecting state" }
            createAdUnitFlow().collect { state ->
                mutableState.value = state
                if (state is AdEvent.Loaded) {
                    // render touches views, so it must run on the main dispatcher whatever thread
                    // the collector uses.
                    withContext(Dispatchers.Main) {
                        render()
                    }
                }
            }
        }
    }

    private fun stopCollectingState() {
        logThr(LogLevel.Debug) { "stop collecting state" }
        stateJob?.cancel()
        stateJob = null
        // Resetting to Idle makes isRendered false, so a later loadAd2 is not skipped.
        mutableState.value = AdEvent.Idle
    }

    /**
     * True only after render has attached or refreshed the banner. Any later event from the flow,
     * such as Clicked or Failed, makes it false.
     */
    fun isRendered(): Boolean = mutableState.value is AdEvent.Started

    /**
     * Stores the target layout for the next render and updates the placement cache if a view
     * already exists, then passes ShowAd to the reload policy.
     */
    override fun show(container: ViewGroup, orientation: Orientation, placement: String?) {
        logThr(LogLevel.Debug) { "show banner" }
        setContainer(container, orientation, placement)
        adView?.adUnitId?.let {
            adPlacementStorage.setPlacement(it, placement)
        }
        reloadPolicy.onEvent(ReloadEvent.ShowAd)
    }

    /**
     * A load is skipped while one is in progress, while a banner is already showing (auto-refresh
     * keeps it updated), or when show has not supplied a container.
     */
    override suspend fun loadAd2() {
        when {
            isLoading() -> {
                logThr(LogLevel.Info) { "skip loading request. Already in progress" }
                return
            }

            isRendered() -> {
                logThr(LogLevel.Info) { "skip loading request. Banner have already rendered and has autoRefresh" }
                return
            }

            container == null -> {
                logThr(LogLevel.Warning) { "skip loading request. Undefined banner context" }
                return
            }
        }

        AdRequester.send(AdRequest(type, AdEvent.Dismissed))
        // should starts in MainThread
        withContext(Dispatchers.Main.immediate) {
            // The view is created and its state set to Dismissed on the main thread, before any
            // publisher request or load call.
            ensureAdView()
            mutableState.value = AdEvent.Dismissed

            publisherRequest?.let { loader ->
                logThr(LogLevel.Debug) { "loading publisher" }
                // Loads from the publisher loader, if one was given. Success and Failure payloads
                // go onto the view as local extra parameters; any other outcome adds nothing.
                val publisherState = loader.load(false)
                logThr(LogLevel.Debug) { "publisher: $publisherState" }

                when (publisherState) {
                    is Outcome.Success -> {
                        adView?.setLocalExtraParameter("amazon_ad_response", publisherState.payload)
                    }

                    is Outcome.Failure -> {
                        adView?.setLocalExtraParameter("amazon_ad_error", publisherState.payload)
                    }

                    else -> Unit
                }
            }

            // The refresh interval is clamped to 10 to 120 whole seconds. For example, 30000 ms
            // gives 30, 5000 ms gives 5 which rises to 10, and 300000 ms gives 300 which drops to
            // 120.
            val refreshRateSec = min(120, max(10, (refreshRate / 1000).toInt()))
            logThr(LogLevel.Debug) { "loading adUnit with refresh rate: $refreshRateSec sec" }

            // Auto-refresh is stopped before the load and the refresh interval is set before it
            // restarts, so the new interval applies from the first cycle.
            adView?.apply {
                setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                stopAutoRefresh()
                loadAd()
                setExtraParameter("ad_refresh_seconds", refreshRateSec.toString())
                startAutoRefresh()
            }
        }
    }

    /**
     * After hide, a new show and load are needed. The next loadAd2 creates a fresh MaxAdView.
     */
    override fun hide() {
        logThr(LogLevel.Debug) { "hide banner" }
        clearContainer()
        destroyAdView()
    }

    // Falls back to INFO priority when the tag is not loggable at the requested level.
    private inline fun logThr(level: LogLevel, message: () -> String) {
        // The message lambda is evaluated only when the level reaches Logging.minLevel, and each
        // line carries the current thread name.
        val priority = level.priority
        if (priority >= Logging.minLevel.priority) {
            val threadName = Thread.currentThread().name
            val logPriority = if (Log.isLoggable(tag, priority)) priority else Log.INFO
            Logging.sink(logPriority, tag, " [THR: $threadName] ${message()}")
        }
    }
}
