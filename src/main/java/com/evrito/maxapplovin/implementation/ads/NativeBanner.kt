package com.evrito.maxapplovin.implementation.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.tags.TagIds
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.api.ads.AdUnitError
import com.evrito.maxapplovin.api.ads.AdUnitErrorType
import com.evrito.maxapplovin.api.ads.AdUnitPrototype
import com.evrito.maxapplovin.api.ads.BannerAd
import com.evrito.maxapplovin.api.ads.BannerDisplayInfo
import com.evrito.maxapplovin.api.ads.BannerLayout
import com.evrito.maxapplovin.api.ads.Mapper
import com.evrito.maxapplovin.api.ads.Orientation2
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy
import com.evrito.maxapplovin.implementation.AdUnitEvent
import com.evrito.maxapplovin.implementation.AdUnitEventsManager
import com.evrito.maxapplovin.implementation.PlacementStore
import com.evrito.maxapplovin.utils.AutoScrollVerticalTextView
import com.evrito.maxapplovin.utils.AutoscrollHorizontalScrollView
import com.evrito.maxapplovin.utils.LogLevel2
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.log
import com.jaldavo.sdk.internal.LayoutResources
import com.jaldavo.sdk.internal.LayoutViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maxad.string

/**
 * A MAX native ad drawn into the container given on show. The ad loads through the reload policy
 * once a container is known, and each loaded ad is rendered into the current container.
 */
class NativeBanner(
    scope: CoroutineScope,
    activity: Activity,
    private val reloadPolicy: AdUnitReloadPolicy,
    appContext: Context = activity.applicationContext,
    private val id: String,
    private val isBannerAnimated: Boolean,
    private val stateMapper: Mapper<MaxAd>,
    private val adPlacementStorage: PlacementStore
) : AdUnitPrototype(scope, reloadPolicy), BannerAd {

    companion object : Loggable.TagHolder("[MAX]|[NATIVE]")

    private val context: Context = appContext
    private val nativeAdLoader: MaxNativeAdLoader = MaxNativeAdLoader(id, context)
    private val mutableState = MutableStateFlow<AdState>(AdState.Idle)
    override val state: StateFlow<AdState> = mutableState.asStateFlow()
    private var stateJob: Job? = null
    private var displayInfo: BannerDisplayInfo? = null
    private var loadedAd: MaxAd? = null

    override val type: AdFormat = AdFormat.NATIVE_BANNER

    init {
        nativeAdLoader.setLocalExtraParameter("is_muted", true)
        log(LogLevel2.Debug) { "create $type adunit id: $id" }
        attachReloadPolicy()
    }

    // Cancelling ends the callbackFlow, which clears the loader's listener; state goes back to Idle.
    private fun cancelCollection() {
        stateJob?.cancel()
        stateJob = null
        mutableState.value = AdState.Idle
    }

    private fun createAdUnitStateFlow(): Flow<AdState> = callbackFlow {
        val listener = AdListener(this@NativeBanner, this)
        log(LogLevel2.Debug) { "set AdListener" }
        nativeAdLoader.setNativeAdListener(listener)
        awaitClose {
            log(LogLevel2.Debug) { "clear AdListener" }
            trySend(AdState.Idle)
            nativeAdLoader.setNativeAdListener(null)
        }
    }

    /**
     * A given BannerLayout names the views to fill; otherwise vertical banners pick a layout by the
     * animation flag and horizontal banners always use one layout.
     */
    private fun createNativeAdView(info: BannerDisplayInfo): MaxNativeAdView {
        val layout = info.bannerLayout
        val binder = if (layout != null) {
            MaxNativeAdViewBinder.Builder(layout.view)
                .setTitleTextViewId(layout.titleTextViewId)
                .setBodyTextViewId(layout.bodyTextViewId)
                .setIconImageViewId(layout.iconImageViewId)
                .setOptionsContentViewGroupId(layout.optionsContentViewGroupId)
                .setMediaContentViewGroupId(layout.mediaContentViewGroupId)
                .setAdvertiserTextViewId(layout.advertiserTextViewId)
                .setCallToActionButtonId(layout.callToActionButtonId)
                .build()
        } else {
            val layoutId = when {
                info.orientation == Orientation2.VERTICAL && isBannerAnimated -> LayoutResources.native_v_banner
                info.orientation == Orientation2.VERTICAL -> LayoutResources.native_v_banner_no_animation
                else -> LayoutResources.native_h_banner
            }
            MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(LayoutViewIds.native_ad_title)
                .setBodyTextViewId(LayoutViewIds.native_ad_desc)
                .setIconImageViewId(LayoutViewIds.native_ad_image)
                .setOptionsContentViewGroupId(LayoutViewIds.native_ad_options_view)
                .setMediaContentViewGroupId(LayoutViewIds.native_ad_content_image_area)
                .setAdvertiserTextViewId(LayoutViewIds.native_ad_advertiser)
                .setCallToActionButtonId(LayoutViewIds.native_ad_install_btn)
                .build()
        }
        return MaxNativeAdView(binder, context)
    }

    private fun destroyNativeAd() {
        loadedAd?.also {
            log(LogLevel2.Debug) { "destroy banner" }
            nativeAdLoader.destroy(it)
        }
        loadedAd = null
    }

    private fun renderNativeAd() {
        log(LogLevel2.Debug) { "render..." }
        val info = displayInfo
        if (info == null) {
            log(LogLevel2.Debug) { "skip render because of banner context is null" }
            return
        }
        val ad = loadedAd ?: return
        info.container?.also { banner ->
            banner.setTag(TagIds.tag_native_info, ad.toString())

            // The container holds exactly one native ad view that fills it.
            val nativeAdView = createNativeAdView(info).also {
                banner.removeAllViews()
                banner.addView(
                    it,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }

            // Auto-scroll runs only for animated banners whose layout has a horizontal scroll view.
            if (isBannerAnimated) {
                val scrollId = info.bannerLayout?.horizontalScroll ?: LayoutViewIds.horizontalScroll
                nativeAdView.findViewById<AutoscrollHorizontalScrollView>(scrollId)?.startAutoScroll(0, 200, 500)
            }

            // A TextView marquee scrolls only while selected, so selection follows the animation flag.
            val titleId = info.bannerLayout?.titleTextViewId ?: LayoutViewIds.native_ad_title
            val bodyId = info.bannerLayout?.bodyTextViewId ?: LayoutViewIds.native_ad_desc
            for (textId in listOf(titleId, bodyId)) {
                nativeAdView.findViewById<TextView>(textId)?.also {
                    it.isSelected = isBannerAnimated
                    (it as? AutoScrollVerticalTextView)?.isScrollingEnable = isBannerAnimated
                }
            }

            nativeAdLoader.render(nativeAdView, ad)
            mutableState.value = AdState.Show(stateMapper.map(ad))
        } ?: log(LogLevel2.Warning) { "skip render because of banner container is null" }
    }

    // Only one collection at a time: a second would replace the loader's listener.
    private fun startCollectingAdUnitState() {
        if (stateJob?.isActive == true) return
        stateJob = scope.launch {
            createAdUnitStateFlow().collect { event ->
                mutableState.value = event
                // Only Loaded leads to a render; other events just update the state.
                if (event is AdState.Loaded) {
                    withContext(Dispatchers.Main) { renderNativeAd() }
                }
            }
        }
    }

    override fun show(container: ViewGroup, orientation: Orientation2, bannerLayout: BannerLayout?, placement: String?) {
        displayInfo = BannerDisplayInfo(container, bannerLayout, orientation, placement)
        // Without a loaded ad the reload policy is asked to load; the Loaded event then renders.
        if (isReady()) {
            renderNativeAd()
        } else {
            reloadPolicy.forcedEvent(com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitEvent.ReloadRequested)
        }
        // The placement is recorded against the ad unit of the ad currently held, if any.
        loadedAd?.also { adPlacementStorage.put(it.adUnitId, placement) }
    }

    override fun isRendered(): Boolean = state.value is AdState.Show

    // Detaches the listener, frees the ad and forgets the container, so later reloads are skipped.
    override fun hide() {
        cancelCollection()
        destroyNativeAd()
        displayInfo = null
    }

    override suspend fun loadAd2() {
        // Loading needs the container set by show(); after hide() reload requests are dropped.
        if (isDisplayed()) {
            log(LogLevel2.Info) { "skip loading request. Already in progress" }
            return
        }
        if (displayInfo == null) {
            log(LogLevel2.Warning) { "skip loading request. Undefined native banner context" }
            return
        }
        AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, AdState.Loading))
        // The listener is registered before loadAd(), so no callback of this request is missed.
        withContext(Dispatchers.Main.immediate) {
            log(LogLevel2.Debug) { "loading..." }
            startCollectingAdUnitState()
            mutableState.value = AdState.Loading
            nativeAdLoader.loadAd()
        }
    }

    private class AdListener(
        private val nativeBanner: NativeBanner,
        private val producer: ProducerScope<AdState>
    ) : MaxNativeAdListener() {

        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
            log(LogLevel2.Debug) { "on AdLoaded ${nativeAd.string()}" }
            // The previous ad is destroyed before the reference is replaced.
            nativeBanner.destroyNativeAd()
            nativeBanner.loadedAd = nativeAd

            val loaded = AdState.Loaded(nativeBanner.stateMapper.map(nativeAd))
            nativeBanner.scope.launch {
                AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(nativeBanner.type, loaded, nativeAd.revenue))
            }
            producer.trySend(loaded)
            val shown = AdState.Show(nativeBanner.stateMapper.map(nativeAd))
            nativeBanner.scope.launch {
                AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(nativeBanner.type, shown, nativeAd.revenue))
            }
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            log(LogLevel2.Error) { "on AdLoadFailed ${error.code}  \"${error.message}\" waterfall: ${error.waterfall}" }
            producer.trySend(AdState.Failed(AdUnitError(AdUnitErrorType.LOAD, error.code, error.message)))
        }

        override fun onNativeAdClicked(nativeAd: MaxAd) {
            log(LogLevel2.Debug) { "on AdClicked ${nativeAd.string()}" }
            val clicked = AdState.Clicked(nativeBanner.stateMapper.map(nativeAd))
            producer.trySend(clicked)
            nativeBanner.scope.launch {
                AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(nativeBanner.type, clicked))
            }
        }
    }
}
