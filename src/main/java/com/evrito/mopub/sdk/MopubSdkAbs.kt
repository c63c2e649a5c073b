/*
 * Wraps the MoPub SDK behind MopubSdk and keeps one ad adapter per AdFormat. Setup runs initialize
 * (or biddingInitialize, which first pre-initializes bidding networks concurrently under a time
 * limit). This starts MoPub with an ad unit id taken from the configuration. When MoPub reports
 * completion, onInitializationFinished builds the adapters, attaches adapter listeners, preloads
 * banner and full-screen ads, and replays commands that were queued while the SDK was not ready.
 * State shared across calls is adList, the listener handler, the pending queue and the activity
 * held during setup; invalidate tears all of it down.
 */
package com.evrito.mopub.sdk

import android.app.Activity
import android.view.ViewGroup
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import com.mopub.network.ImpressionData
import com.mopub.network.ImpressionListener
import com.mopub.network.ImpressionsEmitter
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.adapter.AdAdapter
import com.evrito.mopub.advertisement.adapter.AdBanner
import com.evrito.mopub.advertisement.adapter.AdFullScreen
import com.evrito.mopub.advertisement.adapter.AdReadyListener
import com.evrito.mopub.advertisement.adapter.NativeBannerRendersFactory
import com.evrito.mopub.advertisement.factory.AdAdapterFactory
import com.evrito.mopub.advertisement.factory.AdAdapterFactoryImpl
import com.evrito.mopub.advertisement.listeners.AdAdapterListener
import com.evrito.mopub.advertisement.listeners.ListenerHandlerImpl
import com.evrito.mopub.sdk.configuration.Configuration
import com.evrito.mopub.sdk.configuration.units.BiddingItem
import com.evrito.mopub.sdk.configuration.units.Unitset
import com.evrito.mopub.sdk.pending.CommandType
import com.evrito.mopub.sdk.pending.PendingCommand
import com.evrito.mopub.sdk.pending.PendingCommandQueue
import com.evrito.mopub.sdk.pending.PendingCommandQueueImpl
import com.evrito.mopub.sdk.pending.PendingGDPR
import com.evrito.mopub.sdk.pending.PendingShowBanner
import com.evrito.mopub.sdk.pending.PendingShowInterstitial
import com.evrito.mopub.sdk.pending.PendingShowReward
import com.evrito.mopub.utils.AdListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull

abstract class MopubSdkAbs : MopubSdk, SdkInitializationListener, ImpressionListener {

    /**
     * Limit in milliseconds for pre-initializing bidding networks; when it is reached,
     * initialization still goes ahead.
     */
    private val INIT_BIDDING_NETWORKS_TIMEOUT = 20_000L /* 20secs */

    /**
     * Empty until onInitializationFinished fills it and again after invalidate; an empty map makes
     * isInitialize false, so every show call queues instead.
     */
    private val adList = mutableMapOf<AdFormat, AdAdapter>()
    private val nativeBannerRendersFactory by lazy { createNativeBannerRendersFactory() }
    /**
     * Being lazy, the subclass hook createNativeBannerRendersFactory is not called while this base
     * class is still being constructed, only on the first adapter build.
     */
    private val adAdapterFactory: AdAdapterFactory by lazy {
        val factory = AdAdapterFactoryImpl(nativeBannerRendersFactory)
        factory
    }

    /**
     * Holds every registered AdListener; the two views below re-filter it on each access, so a
     * listener implementing both interfaces appears in both.
     */
    private val listenerHandler by lazy { ListenerHandlerImpl<AdListener>() }
        private val adapterListeners: List<AdAdapterListener>
            get() = listenerHandler.listeners.mapNotNull { it as? AdAdapterListener }

        private val sdkListeners: List<SdkAdListener>
            get() = listenerHandler.listeners.mapNotNull { it as? SdkAdListener }

        /**
         * Commands issued before the SDK is usable wait here until onInitializationFinished drains
         * them.
         */
        private val pendingQueue: PendingCommandQueue by lazy { PendingCommandQueueImpl() }

        /**
         * Set by initialize; onInitializationFinished reads preloadBannerOrientation and
         * createAdvertisementList reads this, so initialize must run before either.
         */
        private lateinit var configuration: Configuration
        /**
         * Held only while setup runs; it is cleared after preloading, on a failed initialization
         * and in invalidate.
         */
        private var initActivity: Activity? = null

        private lateinit var preloadBannerOrientation: BannerOrientation

        val handler = CoroutineExceptionHandler { _, err -> j.a.a.c("[MOPUB] CoroutineExceptionHandler got $err") }
        /**
         * Main dispatcher with a SupervisorJob, so one failed child does not cancel the scope;
         * uncaught errors go to handler. After invalidate cancels it, later launches in this scope
         * do not run their bodies.
         */
        private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + handler)


        // region private
        private fun addPendingCommand(pending: PendingCommand) {
        pendingQueue.push(pending)
    }

    /**
     * Only a null list skips pre-initialization; an empty list reaches preInitNetwork, which then
     * launches nothing.
     */
    private suspend fun bidding(activity: Activity, configuration: Configuration) {
        kotlinx.coroutines.coroutineScope {
            j.a.a.f("[MOPUB] bidding...")
            val networks = configuration.unitset.configuration.biddingNetworks
            if (networks == null) {
                j.a.a.f("[MOPUB] bidding networks list is empty")
            } else {
                preInitNetwork(activity, networks)
            }
        }
    }

    /**
     * Returns isInitialize and, when false, reports each cause separately, so both errors can
     * fire. For example, if MoPub is initialized but no adapters exist, only ADAPTER_LIST_EMPTY is
     * sent. Callers queue their command when this is false.
     */
    private fun checkSdkInInitialization(): Boolean {
        if (!isInitialize()) {
            if (!MoPub.isSdkInitialized()) {
                j.a.a.l("[MOPUB] Cannot work with SDK until initialization is done")
                sdkListeners.forEach {
                    it.onSdkError(ErrorCode.SDK_NOT_INITIALIZED)
                }
            }
            if (adList.isEmpty()) {
                j.a.a.l("[MOPUB] Adapter list is empty")
                sdkListeners.forEach {
                    it.onSdkError(ErrorCode.ADAPTER_LIST_EMPTY)
                }
            }
        }

        return isInitialize()
    }

    private fun clearAdvertisementList() {
        j.a.a.f("[MOPUB] Clear advertisement adapters list")
        // Each adapter is invalidated before the map is cleared, so none is dropped while still
        // active.
        if (!adList.isEmpty()) {
            adList.forEach { (_, adapter) ->
                adapter.invalidate()
            }
            adList.clear()
        }
    }

    private fun createAdvertisementList() {
        j.a.a.f("[MOPUB] create advertisement adapters")
        // Clearing first means a repeated initialization replaces the old adapters instead of
        // leaving them alive beside the new ones.
        clearAdvertisementList()
        val unitset = configuration.unitset
        val list = adAdapterFactory.create(unitset, configuration.clickableBannerSettings)
        adList.putAll(list)

        // Listeners registered before the adapters existed are attached here, because addListener
        // only reaches adapters already in the map.
        adapterListeners.forEach { listener ->
            adList.forEach { (_, adapter) ->
                adapter.addListener(listener)
            }
        }
    }

    /**
     * For each configured custom id, every adapter whose netId equals the id's name creates itself
     * on the builder. A null list does nothing, and duplicate matches create more than once.
     */
    protected open fun initCustomAdapters(builder: SdkConfiguration.Builder, customIds: List<BiddingItem>?) {
        customIds?.forEach { customId ->
            getCustomAdapters().forEach { network ->
                if (network.netId == customId.name) {
                    network.createAdapter(builder, customId.ids)
                }
            }
        }
    }

    private fun initializeSdk(activity: Activity, unitset: Unitset) {
        // Picks the interstitial id, else the rewarded id, else the first banner id, skipping
        // empty strings. For example, interstitial "" and rewarded "r1" give "r1".
        val interstitialId: String? = with(unitset.configuration) {
            this.interstitialUnitId?.takeIf { it.isNotEmpty() }
                    ?: this.rewarderUnitId?.takeIf { it.isNotEmpty() }
        } ?: unitset.banners.firstOrNull()?.id?.takeIf { it.isNotEmpty() }

        if (interstitialId?.isNotEmpty() == true) {
            j.a.a.a("[MOPUB] initialize internal SDK with adUnitId: $interstitialId")

            val sdkBuilder = SdkConfiguration.Builder(interstitialId)
            sdkBuilder.withLogLevel(MoPubLog.LogLevel.NONE)
            initCustomAdapters(sdkBuilder, unitset.configuration.customNetworks)

            // This object is passed as the SdkInitializationListener, so success arrives in
            // onInitializationFinished.
            MoPub.initializeSdk(activity, sdkBuilder.build(), this)
        } else {
            // With no usable id MoPub is never started, so onInitializationFinished never runs and
            // queued commands stay queued.
            sdkListeners.forEach {
                it.onSdkInitializationFailed(ErrorCode.NO_FOUND_INITIALIZATION_ADUNIT_ID)
            }
            j.a.a.c("[MOPUB] sdk initialization failed ${ErrorCode.NO_FOUND_INITIALIZATION_ADUNIT_ID.name}")
            initActivity = null
        }
    }

    /**
     * Does nothing once initActivity is cleared; otherwise it caches every banner adapter in the
     * map.
     */
    private fun preloadBannerAd(size: BannerSize, bannerOrientation: BannerOrientation) {
        j.a.a.f("[MOPUB] preloading banner advetisement")
        initActivity?.let { activity ->
            adList.values.mapNotNull { it as? AdBanner }.forEach { banner ->
                banner.cache(activity, size, bannerOrientation)
            }
        }
    }

    private fun preloadFullScreenAd() {
        j.a.a.f("[MOPUB] preloading full screen advetisement")
        initActivity?.let { activity ->
            adList.values.mapNotNull { it as? AdFullScreen }.forEach { interstitial ->
                interstitial.request(activity)
            }
        }
    }

    /**
     * Drains the queue completely and skips null entries. It runs after the adapters are built, so
     * isInitialize is true here whenever the factory produced at least one adapter.
     */
    private fun processingPendingCommand() {
        while (!pendingQueue.isEmpty()) {
            val command = pendingQueue.poll()

            command?.let {
                j.a.a.a("[MOPUB] execute pending command ${command.getType().name}")
                command.execute()
            }
        }
    }

    protected open fun getCustomNetworks(): List<MopubCustomNetwork> = emptyList()

    /**
     * Each bidding item gets its own coroutine on Dispatchers.Default, and only the first custom
     * network with a matching name is pre-initialized. supervisorScope keeps one failure from
     * cancelling the others and returns only when all children finish, so the caller's timeout
     * covers the whole batch.
     */
    protected open suspend fun preInitNetwork(activity: Activity, networks: List<BiddingItem>) {
        supervisorScope {
            val customNetworksList = getCustomNetworks()
            for (biddingItem in networks) {
                launch(Dispatchers.Default) {
                    j.a.a.a("[MOPUB] network name: ${biddingItem.name} coroutine: ${this}")
                    customNetworksList.firstOrNull { biddingItem.name == it.networkName }?.preinit(activity, biddingItem.ids)
                            ?: j.a.a.a("[MOPUB] network name: ${biddingItem.name} doesn't found in custom networks list")
                }
            }
        }
    }

    private fun removePendingCommandByType(type: CommandType) {
        pendingQueue.removeByType(type)
    }
    // endregion

    abstract fun createNativeBannerRendersFactory(): NativeBannerRendersFactory

    /**
     * Override this method if required initialize custom network adapters.
     */
    protected open fun getCustomAdapters(): List<MopubCustomAdapter> = emptyList()

    // region interface MopuBSdk
    override fun getListeners(): List<AdListener> = listenerHandler.listeners

    /**
     * Also drops queued banner commands, so a show requested before initialization does not appear
     * after it.
     */
    override fun hideBanner() {
        adList[AdFormat.BANNER]?.invalidate()
        removePendingCommandByType(CommandType.BANNER)
    }

    override fun biddingInitialize(activity: Activity, configuration: Configuration, bannerOrientation: BannerOrientation) {
        // Runs on the main dispatcher. withTimeoutOrNull yields null only on timeout, because the
        // block otherwise ends with a Unit value, and either way initialize follows.
        coroutineScope.launch {
            val result = withTimeoutOrNull(INIT_BIDDING_NETWORKS_TIMEOUT) {
                bidding(activity, configuration)
                j.a.a.f("[MOPUB] init bidding networks finished")
            }

            if (result == null) {
                j.a.a.l("[MOPUB] pre init bidding networks timeout")
            }
            initialize(activity, configuration, bannerOrientation)
        }
    }

    /**
     * If MoPub was already initialized, for example on a second call, completion runs directly and
     * rebuilds the adapters with the new configuration.
     */
    override fun initialize(activity: Activity, configuration: Configuration,
                            bannerOrientation: BannerOrientation) {
        j.a.a.a("[MOPUB] initialization...")
        this.configuration = configuration
        this.initActivity = activity
        this.preloadBannerOrientation = bannerOrientation

        if (MoPub.isSdkInitialized()) {
            j.a.a.i("[MOPUB] internal sdk has already initializes")
            onInitializationFinished()
        } else {
            initializeSdk(activity, configuration.unitset)
        }
    }

    /**
     * Clears adapters, listeners, queued commands and the impression subscription, then cancels
     * the scope so a pending biddingInitialize does not go on to initialize.
     */
    override fun invalidate() {
        clearAdvertisementList()
        removeAllListeners()
        pendingQueue.clean()

        ImpressionsEmitter.removeListener(this)
        coroutineScope.coroutineContext.cancel()

        this.initActivity = null
    }

    /**
     * Both conditions are needed: MoPub can be ready before the adapters exist.
     */
    override fun isInitialize(): Boolean = MoPub.isSdkInitialized() && !adList.isEmpty()

    override fun isReady(format: AdFormat, timeout: Long, listener: AdReadyListener) {
        val advertisement = adList[format]
        if (advertisement == null) {
            // A format without an adapter answers at once rather than waiting for the timeout.
            listener.notReady()
        } else {
            advertisement.isReady(timeout, listener)
        }
    }
    // endregion

    // region listener SdkInitializationListener
    override fun onInitializationFinished() {
        j.a.a.a("[MOPUB] initialization finished successfully")

        MoPub.getAdapterConfigurationInfo()?.forEach { config ->
            j.a.a.a(config)
        }

        // Subscribes to MoPub impressions, which reach onImpression; invalidate removes the
        // subscription.
        ImpressionsEmitter.addListener(this)

        createAdvertisementList()
        sdkListeners.forEach {
            it.onSdkInitializationSuccess(MoPub.getAdapterConfigurationInfo())
        }

        // Banners are preloaded at the fixed HEIGHT_50 size with the orientation saved by
        // initialize.
        preloadBannerAd(BannerSize.HEIGHT_50, preloadBannerOrientation)
        preloadFullScreenAd()
        processingPendingCommand()
        // Drops the activity reference once preloading no longer needs it.
        initActivity = null
    }

    override fun onImpression(adUnitId: String, impression: ImpressionData?) {
        // A null impression is ignored and no listener is called.
        impression?.let {
            j.a.a.f("[MOPUB] Impression: {${it.getJsonRepresentation()}}")
            sdkListeners.forEach { listener ->
                listener.onSdkImpression(it)
            }
        }
    }
    // endregion

    // region AdAdapterListener
    override fun addListener(listener: AdListener) {
        // Every listener is stored, but only an AdAdapterListener is also attached to the existing
        // adapters; adapters built later receive it in createAdvertisementList.
        listenerHandler.addListener(listener)
        if (listener is AdAdapterListener) {
            adList.forEach {
                it.value.addListener(listener)
            }
        }
    }

    override fun enableGDPR(enabled: Boolean) {
        if (checkSdkInInitialization()) {
            // When the personal information manager is null, nothing changes and nothing is
            // queued.
            MoPub.getPersonalInformationManager()?.also {
                if (enabled) {
                    it.grantConsent()
                } else {
                    it.revokeConsent()
                }
            }
        } else {
            // Queued until initialization finishes, when the queue is drained in order.
            addPendingCommand(PendingGDPR(this, enabled))
        }
    }

    override fun isReady(format: AdFormat): Boolean {
        // A missing adapter counts as not ready.
        return adList[format]?.isReady() ?: false
    }

    override fun removeAllListeners() {
        // Adapters drop their listeners before the handler is cleared, so no adapter keeps a
        // listener the handler no longer lists.
        adList.forEach {
            it.value.removeAllListeners()
        }
        listenerHandler.removeAllListeners()
    }

    override fun removeListener(listener: AdListener) {
        listenerHandler.removeListener(listener)
        if (listener is AdAdapterListener) {
            adList.forEach {
                it.value.removeListener(listener)
            }
        }
    }

    override fun resetInterstitialAutoShow() {
        (adList[AdFormat.INTERSTITIAL] as? AdFullScreen)?.resetAutoShow()
        // Also removes any queued interstitial command, so it does not run after initialization.
        removePendingCommandByType(CommandType.INTERSTITIAL)
    }

    override fun resetRewardedAutoShow() {
        (adList[AdFormat.REWARDED_VIDEO] as? AdFullScreen)?.resetAutoShow()
        // Also removes any queued rewarded command in the same way.
        removePendingCommandByType(CommandType.REWARDED)
    }

    override fun showBanner(container: ViewGroup, size: BannerSize, orientation: BannerOrientation) {
        if (checkSdkInInitialization()) {
            (adList[AdFormat.BANNER] as? AdBanner)?.show(container, size, orientation)
        } else {
            // The queued command holds the container view until the queue is drained or cleaned.
            addPendingCommand(PendingShowBanner(this, container, size, orientation))
        }
    }

    override fun showInterstitial(autoShow: Boolean): Boolean {
        return if (checkSdkInInitialization()) {
            (adList[AdFormat.INTERSTITIAL] as? AdFullScreen)?.show(autoShow) ?: false
        } else {
            // Returns false when queued, even though the ad may be shown later once the queue is
            // drained.
            addPendingCommand(PendingShowInterstitial(this))
            false
        }
    }

    override fun showRewarded(autoShow: Boolean): Boolean {
        return if (checkSdkInInitialization()) {
            (adList[AdFormat.REWARDED_VIDEO] as? AdFullScreen)?.show(autoShow) ?: false
        } else {
            // Queued like the interstitial case, again returning false at once.
            addPendingCommand(PendingShowReward(this))
            false
        }
    }
    // endregion
}
