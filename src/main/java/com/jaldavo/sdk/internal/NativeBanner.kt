/*
 * Loads one native ad at a time through the AppLovin MAX native loader and renders it into a
 * container passed to show, publishing progress as a StateFlow of AdEvent. show records a
 * BannerContext and either renders a ready ad or sends ReloadEvent.Show to the reload policy.
 * loadAd2 is skipped until show has set that context; otherwise it starts one collection of a
 * callbackFlow whose AdListener forwards MAX callbacks. StateCollector copies each event into
 * _state and renders on Loaded. hide cancels that collection, destroys the ad and drops the
 * context, so a later show and load start from Idle.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.evrito.maxapplovin.utils.AutoScrollVerticalTextView
import com.evrito.maxapplovin.utils.AutoscrollHorizontalScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("LocalVariableName")
internal class NativeBanner(
    scope: CoroutineScope,
    activity: Activity,
    private val reloadPolicy: EventSink2,
    appContext: Context = activity.applicationContext,
    private val id: String,
    private val isBannerAnimated: Boolean,
    private val stateMapper: StateMapper<MaxAd>,
    private val adPlacementStorage: AdPlacementCache
) : AdUnitPrototype(scope, reloadPolicy),
    BannerDisplay
{

// Supplies the tag that uLog writes with and checks in Log.isLoggable.
companion object : Tagged.TaggedImpl("[MAX]|[NATIVE]")

    // Defaults to the activity's application context; the loader and every inflated ad view use
    // it.
    private val context: Context = appContext
    private val nativeAdLoader: MaxNativeAdLoader
    private val _state: MutableStateFlow<AdEvent>
    override val state: StateFlow<AdEvent> get() = stateFlow
    private val stateFlow: StateFlow<AdEvent>
    // The coroutine collecting listener events; null or inactive means no listener is registered
    // on the loader.
    private var stateJob: Job? = null
    private var bannerContext: BannerContext? = null
    // The current ad; onNativeAdLoaded destroys the previous one before replacing it, so at most
    // one is held here.
    private var loadedAd: MaxAd? = null

    override val type = AdFormat2.NATIVE_BANNER


    init {
        nativeAdLoader = MaxNativeAdLoader(id, this@NativeBanner.context)
        // Passes is_muted=true as a local extra on every request made by this loader.
        nativeAdLoader.setLocalExtraParameter("is_muted", true)

        _state = MutableStateFlow<AdEvent>(AdEvent.Idle)
        stateFlow = _state.asStateFlow()

        uLog(LogLevel.Debug) { "create $type adunit id: $id" }

        attachReloadPolicy()
    }

    // The cancelled collector cannot receive the Idle sent from awaitClose, so the state is reset
    // here directly.
    private fun cancelCollection() {
        stateJob?.cancel()
        stateJob = null
        _state.value = AdEvent.Idle
    }

    // The listener lives only while the flow is collected: it is registered when collection starts
    // and cleared in awaitClose when it stops.
    private fun createAdUnitStateFlow(): Flow<AdEvent> = callbackFlow {
        val listener = AdListener(this@NativeBanner, this)
        uLog(LogLevel.Debug) { "set AdListener" }
        nativeAdLoader.setNativeAdListener(listener)

        awaitClose {
            uLog(LogLevel.Debug) { "clear AdListener" }
            trySend(AdEvent.Idle)
            nativeAdLoader.setNativeAdListener(null)
        }
    }

    private fun setBannerContext(
        container: ViewGroup,
        bannerLayout: InternalStub?,
        orientation: Orientation,
        placement: String?
    ) {
        bannerContext = BannerContext(
            container,
            bannerLayout,
            orientation,
            placement
        )
    }

    // Layout choice: vertical and animated gives native_v_banner, vertical and not animated gives
    // native_v_banner_no_animation, and horizontal always gives native_h_banner, whatever the
    // animation flag.
    private fun createNativeAdView(
        context: Context,
        bannerContext: BannerContext,
        isBannerAnimated: Boolean
    ): MaxNativeAdView {
        bannerContext.prepare()

        val layoutId = when {
            bannerContext.orientation == Orientation.VERTICAL && isBannerAnimated ->
                LayoutResources.native_v_banner
            bannerContext.orientation == Orientation.VERTICAL ->
                LayoutResources.native_v_banner_no_animation
            else ->
                LayoutResources.native_h_banner
        }

        // Maps the layout's view ids to the ad's title, body, icon, options, media, advertiser and
        // call-to-action, so the loader knows where to put each asset.
        val binder = MaxNativeAdViewBinder
            .Builder(layoutId)
            .setTitleTextViewId(LayoutViewIds.native_ad_title)
            .setBodyTextViewId(LayoutViewIds.native_ad_desc)
            .setIconImageViewId(LayoutViewIds.native_ad_image)
            .setOptionsContentViewGroupId(LayoutViewIds.native_ad_options_view)
            .setMediaContentViewGroupId(LayoutViewIds.native_ad_content_image_area)
            .setAdvertiserTextViewId(LayoutViewIds.native_ad_advertiser)
            .setCallToActionButtonId(LayoutViewIds.native_ad_install_btn)
            .build()

        return MaxNativeAdView(binder, context)
    }

    // With no ad loaded this only clears the field, so it can be called repeatedly.
    private fun destroyNativeAd() {
        loadedAd?.also {
            uLog(LogLevel.Debug) { "destroy banner" }
            nativeAdLoader.destroy(it)
        }
        loadedAd = null
    }


    // Called from show when the ad is ready and from StateCollector on Loaded; each call builds a
    // fresh ad view, so the container ends up with exactly one.
    private fun renderNativeAd() {
        uLog(LogLevel.Debug) { "render..." }

        // Local copy so the null check and the later uses see the same value of the mutable
        // property.
        val bannerContext = bannerContext
        if (bannerContext == null) {
            uLog(LogLevel.Debug) { "skip render because of banner context is null" }
            return
        }

        bannerContext.container?.also { banner ->
            banner.setTag(TagIds.tag_native_info, loadedAd.toString())

            val nativeAdView = createNativeAdView(
                context,
                bannerContext,
                isBannerAnimated
            ).also {
                // Clears any earlier ad view before adding the new one at full size.
                banner.removeAllViews()
                banner.addView(
                    it,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

            // The lookup is null-safe, so a layout without the horizontal scroll view simply skips
            // auto-scroll.
            if (isBannerAnimated) {
                bannerContext.prepare()
                nativeAdView.findViewById<AutoscrollHorizontalScrollView>(
                    LayoutViewIds.horizontalScroll
                )?.startAutoScroll(0, 200, 500)
            }

            bannerContext.prepare()
            // Title selection and vertical scrolling follow the animation flag; scrolling is only
            // toggled when the view is an AutoScrollVerticalTextView.
            nativeAdView.findViewById<TextView>(LayoutViewIds.native_ad_title)?.also {
                it.isSelected = isBannerAnimated

                val tv = when {
                    it is AutoScrollVerticalTextView -> it
                    else -> null
                }

                tv?.setScrollingEnable(isBannerAnimated)
            }

            bannerContext.prepare()
            // Same treatment for the description view as for the title.
            nativeAdView.findViewById<TextView>(LayoutViewIds.native_ad_desc)?.also {
                it.isSelected = isBannerAnimated

                val tv = when {
                    it is AutoScrollVerticalTextView -> it
                    else -> null
                }

                tv?.setScrollingEnable(isBannerAnimated)
            }

            // After binding the ad's assets into the view, the state becomes Show, replacing the
            // Loaded that StateCollector had just set.
            nativeAdLoader.render(nativeAdView, loadedAd)
            _state.update { prev ->
                AdEvent.Show(stateMapper(loadedAd!!))
            }

        } ?: uLog(LogLevel.Warning) { "skip render because of banner container is null" }
    }

    // Does nothing while a collection is active, so repeated loads share one listener
    // registration.
    private fun startCollectingAdUnitState() {
        stateJob?.takeIf {
            it.isActive
        }?.also {
            return
        }

        stateJob = scope.launch {
            createAdUnitStateFlow().collect(StateCollector(this@NativeBanner))
        }
    }

    override fun show(
        container: ViewGroup,
        orientation: Orientation,
        bannerLayout: InternalStub?,
        placement: String?
    ) {
        // Stored first, because renderNativeAd and loadAd2 both read this context.
        setBannerContext(container, bannerLayout, orientation, placement)

        when {
            isReady -> {
                renderNativeAd()
            }
            else -> {
                reloadPolicy.onEvent(ReloadEvent.Show)
            }
        }

        // The placement is only recorded when an ad is already loaded, keyed by that ad's unit id.
        loadedAd?.also {
            adPlacementStorage.setPlacement(it.adUnitId, placement)
        }
    }

    // Collection is cancelled first, which detaches the listener and resets state to Idle before
    // the ad is destroyed.
    override fun hide() {
        cancelCollection()
        destroyNativeAd()
        loadedAd = null
        bannerContext = null
    }

    // Returns early while a load is in progress or before show has provided a context; only the
    // else branch reaches also, which reports LoadingState to AdRequestProcessor.
    override suspend fun loadAd2() {
        when {
            isLoading -> {
                uLog(LogLevel.Info) { "skip loading request. Already in progress" }
                return
            }
            bannerContext == null -> {
                uLog(LogLevel.Warning) { "skip loading request. Undefined native banner context" }
                return
            }
            else -> bannerContext
        }.also {
            AdRequestProcessor.request(AdStateEvent(type, AdEvent.LoadingState))

        }
        // Loader calls run on the main thread, inline if already there; collection is started
        // before the state changes to LoadingState and the request is issued.
        withContext(Dispatchers.Main.immediate) {
            uLog(LogLevel.Debug) { "loading..." }
            startCollectingAdUnitState()
            _state.value = AdEvent.LoadingState
            nativeAdLoader.also { it.loadAd() }
        }
    }


    // Turns MAX callbacks into AdEvents sent to the flow's producer and reports them to
    // AdRequestProcessor from the banner's scope.
    private class AdListener(
        private val nativeBanner: NativeBanner,
        private val producer: ProducerScope<AdEvent>
    ) : MaxNativeAdListener() {

        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
            uLog(LogLevel.Debug) { "on AdLoaded ${nativeAd.describeAd()}" }

            // The previous ad is released before the new one is stored.
            nativeBanner.destroyNativeAd()
            nativeBanner.loadedAd = nativeAd

            // fire event
            val loadedForInMobi = AdEvent.Loaded(nativeBanner.stateMapper(nativeAd))
            // On load both a Loaded and a Show event carrying the ad's revenue are reported to
            // AdRequestProcessor, each in its own coroutine.
            nativeBanner.scope.launch {
                AdRequestProcessor.request(AdStateEvent(nativeBanner.type, loadedForInMobi, nativeAd.revenue))
            }

            // Reaches StateCollector, which sets the state and renders the ad.
            producer.trySend(AdEvent.Loaded(nativeBanner.stateMapper(nativeAd)))

            // fire event
            val stateForInMobi = AdEvent.Show(nativeBanner.stateMapper(nativeAd))
            nativeBanner.scope.launch {
                AdRequestProcessor.request(AdStateEvent(nativeBanner.type, stateForInMobi, nativeAd.revenue))
            }
        }

        /**
         * Failures are only sent to the flow as a LOAD-phase AdError with MAX's code and message;
         * nothing is reported to AdRequestProcessor here.
         */
        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            uLog(LogLevel.Error) {
                "on AdLoadFailed ${error.code}  \"${error.message}\" waterfall: ${error.waterfall}"
            }

            producer.trySend(
                AdEvent.Failed(
                    AdError(LoadPhase.LOAD, error.code, error.message)
                )
            )
        }

        /**
         * Clicks go both to the flow and to AdRequestProcessor, the latter without revenue.
         */
        override fun onNativeAdClicked(nativeAd: MaxAd) {
            uLog(LogLevel.Debug) { "on AdClicked ${nativeAd.describeAd()}" }

            // fire event
            val state = AdEvent.Clicked(nativeBanner.stateMapper(nativeAd))
            producer.trySend(state)
            nativeBanner.scope.launch {
                AdRequestProcessor.request(AdStateEvent(nativeBanner.type, state))
            }
        }
    }


    // Mirrors every event into _state; for Loaded it also renders on the main thread.
    private class StateCollector(
        private val nativeBanner: NativeBanner
    ) : FlowCollector<AdEvent> {

        private suspend fun emitState(event: AdEvent) {
            nativeBanner._state.value = event

            if (event is AdEvent.Loaded) {
                // render into banner container
                withContext(Dispatchers.Main) {
                    nativeBanner.renderNativeAd()
                }
            }
        }

        override suspend fun emit(value: AdEvent) = emitState(value)
    }
}

// Writes a message with the banner tag; the message is only built when the level is enabled.
private inline fun uLog(level: LogLevel, message: () -> String) {
    val priority = level.priority
    if (priority >= minLogLevel.priority) {
        val threadName = Thread.currentThread().name
        // Example: a Debug message that passes minLogLevel but whose tag is not loggable at DEBUG
        // is written at INFO instead of being dropped.
        val logPriority = if (Log.isLoggable(NativeBanner.tag, priority)) priority else Log.INFO
        logWriter(logPriority, NativeBanner.tag, " [THR: $threadName] ${message()}")
    }
}
