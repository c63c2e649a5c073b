/*
 * Wraps an AppLovin MAX banner view as an ad unit that can be shown in a host ViewGroup and
 * reloaded. show binds the container and passes a reload request to the reload policy. loadAd2
 * creates the MaxAdView on the main thread, optionally attaches a publisher result as a local
 * extra, then loads and starts auto refresh with a clamped interval. A callbackFlow registers a
 * listener on that view, and a collecting job copies each state into stateFlow and calls renderAd
 * on Loaded. hide clears the container and destroys the view, which cancels collection and resets
 * the state to Idle; loadAd2 does nothing until show has bound a container.
 */
package com.evrito.maxapplovin.implementation.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.evrito.maxapplovin.api.ads.AdDisplayInfo
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.api.ads.AdUnitError
import com.evrito.maxapplovin.api.ads.AdUnitErrorType
import com.evrito.maxapplovin.api.ads.AdUnitPrototype
import com.evrito.maxapplovin.api.ads.Mapper
import com.evrito.maxapplovin.api.ads.Orientation2
import com.evrito.maxapplovin.api.ads.SimpleDisplayInfo
import com.evrito.maxapplovin.api.ads.ViewAd
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy
import com.evrito.maxapplovin.implementation.AdUnitEvent
import com.evrito.maxapplovin.implementation.AdUnitEventsManager
import com.evrito.maxapplovin.implementation.PlacementStore
import com.evrito.maxapplovin.utils.LogLevel2
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.log
import maxad.string
import publisher.AdLoadResult
import publisher.AdLoader
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

/**
 * refreshRate is read as milliseconds and turned into whole seconds in loadAd2; appContext, not
 * the activity, is what the MaxAdView is built with.
 */
class Banner2(
    scope: CoroutineScope,
    activity: Activity,
    private val refreshRate: Long,
    private val reloadPolicy: AdUnitReloadPolicy,
    private val appContext: Context = activity.applicationContext,
    private val id: String,
    private val stateMapper: Mapper<MaxAd>,
    private val publisherRequest: AdLoader? = null,
    private val adPlacementStorage: PlacementStore,
) : AdUnitPrototype(scope, reloadPolicy), ViewAd {

    companion object : Loggable.TagHolder("[MAX]|[BANNER]")

    /**
     * Null until createAdView runs in loadAd2, and set back to null by destroyAdView, so every use
     * goes through a null check.
     */
    private var adView: MaxAdView? = null
    /**
     * Set by show and cleared by hide; loadAd2 returns early while it is null.
     */
    private var container: AdDisplayInfo? = null
    /**
     * Written by the collector, renderAd, loadAd2 and stopCollectingState; isRendered reads it to
     * decide whether a load is needed.
     */
    private val stateFlow: MutableStateFlow<AdState> = MutableStateFlow(AdState.Idle)
    private var stateJob: Job? = null

    override val type: AdFormat = AdFormat.BANNER
    override val state: StateFlow<AdState> = stateFlow.asStateFlow()

    init {
        log(LogLevel2.Debug) { "create $type adunit id: $id" }
        attachReloadPolicy()
    }

    /**
     * The listener is attached to whatever adView holds when collection starts, so this flow has
     * to be collected after createAdView has assigned the view. Only Loaded, Clicked and the two
     * Failed cases are sent into the flow; display, hide, collapse and expand never change
     * stateFlow.
     */
    private fun createAdUnitStateFlow(): Flow<AdState> = callbackFlow {
        val listener = object : MaxAdViewAdListener {

            override fun onAdLoaded(maxAd: MaxAd) {
                log(LogLevel2.Debug) { "on AdLoaded ${maxAd.string()}" }
                val newState = AdState.Loaded(stateMapper.map(maxAd))
                trySend(newState)
                // Records the placement reported by each loaded ad under its ad unit id, so a
                // refreshed ad overwrites the previous entry.
                adPlacementStorage.put(maxAd.adUnitId, maxAd.placement)
                // The event is emitted on a new coroutine in scope, so the listener callback
                // returns without waiting for it.
                scope.launch { AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, newState)) }
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                log(LogLevel2.Debug) { "on onAdDisplayed ${maxAd.string()}" }
                val newState = AdState.Show(stateMapper.map(maxAd))
                // A display only produces an event carrying the revenue; stateFlow keeps the
                // Hidden value that renderAd set.
                scope.launch {
                    AdUnitEventsManager.emitAdUnitEvent(
                        AdUnitEvent(type, newState, maxAd.revenue),
                    )
                }
            }

            override fun onAdClicked(maxAd: MaxAd) {
                log(LogLevel2.Debug) { "on AdClicked ${maxAd.string()}" }
                val newState = AdState.Clicked(stateMapper.map(maxAd))
                trySend(newState)
                scope.launch { AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, newState)) }
            }

            override fun onAdHidden(maxAd: MaxAd) {
                log(LogLevel2.Debug) { "on onAdHidden ${maxAd.string()}" }
            }

            override fun onAdCollapsed(maxAd: MaxAd) {
                log(LogLevel2.Debug) { "on AdCollapsed ${maxAd.string()}" }
            }

            override fun onAdExpanded(maxAd: MaxAd) {
                log(LogLevel2.Debug) { "on AdExpanded ${maxAd.string()}" }
            }

            // A load failure has no MaxAd, so the Failed state carries only the error and no
            // mapped ad.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                log(LogLevel2.Error) { "on AdLoadFailed ${error.code}  \"${error.message}\" waterfall: ${error.waterfall}" }
                val adUnitError = AdUnitError(AdUnitErrorType.LOAD, error.code, error.message)
                trySend(AdState.Failed(adUnitError))
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                log(LogLevel2.Error) { "on AdDisplayFailed ${maxAd.string()} ${error.code}  ${error.message}" }
                val adUnitError = AdUnitError(AdUnitErrorType.DISPLAY, error.code, error.message)
                trySend(AdState.Failed(adUnitError, stateMapper.map(maxAd)))
            }
        }
        log(LogLevel2.Debug) { "set adUnit listener" }
        adView?.setListener(listener)
        // Runs when the collecting job is cancelled, and detaches the listener from the view that
        // adView holds at that moment.
        awaitClose {
            log(LogLevel2.Debug) { "clear adUnit listener" }
            trySend(AdState.Idle)
            adView?.setListener(null)
        }
    }

    /**
     * Removes the banner frame and anything else from the host before dropping the reference.
     */
    private fun clearContainer() {
        container?.container?.removeAllViews()
        container = null
    }

    private fun bindContainer(container: ViewGroup, orientation: Orientation2, placement: String?): Unit {
        this.container = SimpleDisplayInfo(container, orientation, placement)
    }

    /**
     * Does nothing if a view already exists, so repeated loads reuse one view and one collector.
     */
    private fun createAdView() {
        if (adView == null) {
            log(LogLevel2.Debug) { "create new banner view (id:$id)" }
            adView = MaxAdView(id, appContext)
            startCollectingState()
        }
    }

    /**
     * Collection is stopped first, which sets Idle. The pause flag is set before stopAutoRefresh,
     * and the same pair is used in loadAd2.
     */
    private fun destroyAdView() {
        stopCollectingState()
        log(LogLevel2.Debug) { "destroy banner view (id:$id)" }
        adView?.let {
            it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            it.stopAutoRefresh()
            it.destroy()
        }
        adView = null
    }

    /**
     * Must run on the main thread because it changes views; the collector switches to Main before
     * calling it. It uses measured sizes, so a host that has not been laid out yet gives zero
     * width and height.
     */
    internal fun renderAd() {
        log(LogLevel2.Debug) { "render..." }
        container?.let { adContainer ->
            adContainer.container?.let { container ->
                val bannerContainer = FrameLayout(container.context)
                val containerWidth = container.measuredWidth
                val containerHeight = container.measuredHeight

                when (adContainer.orientation) {
                    Orientation2.HORIZONTAL -> Unit

                    Orientation2.VERTICAL -> {
                        bannerContainer.rotation = -90f
                    }
                }

                val width: Int
                val height: Int
                var translationX = 0f
                var translationY = 0f

                when (adContainer.orientation) {
                    Orientation2.HORIZONTAL -> {
                        height = containerHeight
                        width = containerWidth
                    }

                    Orientation2.VERTICAL -> {
                        // the rotated container is shifted back to the center of the parent
                        height = containerWidth
                        width = containerHeight
                        // Example: a host 1080 wide and 150 tall gives a frame 150 wide and 1080
                        // tall. The translations are +465 and -465, which moves the frame center
                        // from (75,540) to (540,75), the host center, so after the -90 turn it
                        // covers the host.
                        translationX = ((height - width) / 2).toFloat()
                        translationY = ((width - height) / 2).toFloat()
                    }
                }

                adView?.let {
                    // Without a parent, the view was just created or detached and gets wrapped and
                    // attached. Otherwise a refreshed ad is already on screen, and only the state
                    // is updated; the new frame is left unused.
                    if (it.parent == null) {
                        it.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            height,
                        )
                        bannerContainer.translationX = translationX
                        bannerContainer.translationY = translationY
                        bannerContainer.layoutParams = FrameLayout.LayoutParams(
                            width,
                            height,
                        )

                        bannerContainer.addView(it)
                        container.removeAllViews()
                        container.addView(bannerContainer)

                        it.invalidate()
                        // Each render sets Hidden. isRendered() reads this, and loadAd2 then skips
                        // because auto refresh supplies later ads.
                        stateFlow.value = AdState.Hidden
                        log(LogLevel2.Debug) { "add new banner to container" }
                    } else {
                        log(LogLevel2.Debug) { "update banner" }
                        stateFlow.value = AdState.Hidden
                    }
                }
            } ?: log(LogLevel2.Warning) { "skip render because of banner container is null" }
        } ?: log(LogLevel2.Debug) { "skip render because of banner context is null" }
    }

    private fun startCollectingState() {
        // Cancels any previous collector, so two listeners never compete for the same stateFlow.
        stateJob?.takeIf { it.isActive }?.cancel()
        stateJob = scope.launch {
            log(LogLevel2.Debug) { "start collecting state" }
            createAdUnitStateFlow().collect {
                stateFlow.value = it
                if (it is AdState.Loaded) {
                    withContext(Dispatchers.Main) {
                        renderAd()
                    }
                }
            }
        }
    }

    private fun stopCollectingState() {
        log(LogLevel2.Debug) { "stop collecting state" }
        stateJob?.cancel()
        stateJob = null
        stateFlow.value = AdState.Idle
    }

    /**
     * The checks run in order: a displayed unit, a rendered banner, then a missing container. Once
     * a listener event such as Clicked or Failed replaces Hidden, isRendered becomes false and the
     * next call loads again.
     */
    override suspend fun loadAd2() {
        if (isDisplayed()) {
            log(LogLevel2.Info) { "skip loading request. Already in progress" }
            return
        }
        if (isRendered()) {
            log(LogLevel2.Info) { "skip loading request. Banner have already rendered and has autoRefresh" }
            return
        }
        if (container == null) {
            log(LogLevel2.Warning) { "skip loading request. Undefined banner context" }
            return
        }

        // The Loading event is emitted before switching to the main thread, and stateFlow is set
        // to Loading only after the view exists.
        AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, AdState.Loading))

        // immediate avoids a redispatch when already on Main; all view creation and MaxAdView
        // calls here stay on the main thread.
        withContext(Dispatchers.Main.immediate) {
            createAdView()
            stateFlow.value = AdState.Loading

            publisherRequest?.let { publisher ->
                log(LogLevel2.Debug) { "loading publisher" }
                val result = publisher.load(false)
                log(LogLevel2.Debug) { "publisher: $result" }
                when (result) {
                    is AdLoadResult.Success -> {
                        // The publisher payload is attached before loadAd is called further down
                        // in this block.
                        adView?.setLocalExtraParameter("amazon_ad_response", result.payload)
                    }

                    is AdLoadResult.Failure -> {
                        adView?.setLocalExtraParameter("amazon_ad_error", result.payload)
                    }

                    else -> Unit
                }
            }

            // Example: 5000 ms gives 5, which is raised to 10; 300000 gives 300, which is capped
            // at 120; 15999 gives 15 because the division truncates.
            val refreshRateInSeconds: Int = min(120, max(10, (refreshRate / 1000).toInt()))
            log(LogLevel2.Debug) { "loading adUnit with refresh rate: $refreshRateInSeconds sec" }
            // Auto refresh is paused before the manual load, and the interval is set before it
            // restarts, so the new rate applies from this load on.
            adView?.let {
                it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                it.stopAutoRefresh()
                it.loadAd()
                it.setExtraParameter("ad_refresh_seconds", refreshRateInSeconds.toString())
                it.startAutoRefresh()
            }
        }
    }

    /**
     * True only between a render and the next state change, which is what lets loadAd2 defer to
     * auto refresh.
     */
    override fun isRendered(): Boolean = stateFlow.value is AdState.Hidden

    override fun hide() {
        log(LogLevel2.Debug) { "hide banner" }
        // Container first, then the view, so the host is emptied even though destroyAdView also
        // resets the state.
        clearContainer()
        destroyAdView()
    }

    override fun show(container: ViewGroup, orientation: Orientation2, placement: String?) {
        log(LogLevel2.Debug) { "show banner" }
        bindContainer(container, orientation, placement)
        // Stored only when a view already exists; otherwise the placement is recorded later from
        // onAdLoaded.
        adView?.adUnitId?.let { adUnitId ->
            adPlacementStorage.put(adUnitId, placement)
        }
        // Show does not load directly; it passes ReloadRequested to the reload policy.
        reloadPolicy.forcedEvent(com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitEvent.ReloadRequested)
    }
}
