package io.oblatec.internal.displaybanner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import io.oblatec.internal.bannerconfig.AdViewParams
import io.oblatec.internal.banner.AdView
import io.oblatec.internal.coroutines.JobRegistry
import io.oblatec.internal.adapter.AdapterInformation
import io.oblatec.internal.ads.DisplayBannerTrackingData
import io.oblatec.internal.ads.HtmlAdContent
import io.oblatec.internal.config.ConfigManager
import io.oblatec.internal.config.PlacementConfigs
import io.oblatec.internal.impression.ImpressionMapper
import io.oblatec.internal.loadfail.ErrorMapper
import io.oblatec.internal.logging.SdkLogger
import io.oblatec.internal.network.ConnectivityChecker2
import io.oblatec.internal.omsdk.OmSdkSessionManager
import io.oblatec.internal.result.Err
import io.oblatec.internal.result.Ok
import io.oblatec.internal.state.AdState
import io.oblatec.internal.state.NetworkState
import io.oblatec.internal.state.ViewState
import io.oblatec.internal.viewability.ViewabilityTimer
import io.oblatec.internal.viewability.ViewabilityTracker
import io.oblatec.internal.personalinfo.PersonalInfo
import io.oblatec.internal.session.AppState
import io.oblatec.internal.session.SessionManager
import io.oblatec.sdk.AdUnit
import io.oblatec.sdk.callbackData.AdData
import io.oblatec.sdk.callbackData.ImpressionData
import io.oblatec.sdk.displaybanner.listener.DisplayCloseReason
import io.oblatec.sdk.displaybanner.listener.DisplayListener
import io.oblatec.sdk.displaybanner.listener.DisplayListenerStore
import io.oblatec.sdk.displaybanner.listener.LoadFailReason
import io.oblatec.sdk.displaybanner.listener.ShowFailReason
import io.oblatec.sdk.internal.data.AdInfo
import io.oblatec.sdk.internal.data.AdVerification
import io.oblatec.sdk.internal.data.domain.PlacementId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Coordinates the load, show, remove and destroy flow for one placement. Every read-then-write of
 * AdState runs under the mutex, so concurrent coroutines from loadAd, showAd, destroyAd and view
 * events each see one consistent state.
 */
internal class DisplayBannerAdUnit(
    private val displayBannerConfig: AdViewParams,
    private val placementID: String,
    private val displayBannerWrapper: AdView,
    private val urlLauncher: UrlLauncher,
    private val activityProvider: ActivityHolder,
    private val adInfoCacheProvider: AdInfoCacheProvider,
    private val stateProvider: AdUnitStateHolder,
    private val mutex: Mutex = Mutex(),
    private val coroutineScope: CoroutineScope,
    private val displayListenerStore: DisplayListenerStore,
    private val omSdkStorage: OmSdkSessionManager,
    private val logger: SdkLogger,
    private val networkChecker: ConnectivityChecker2,
    private val errorMapper: ErrorMapper,
    private val jobRegistry: JobRegistry,
    private val customTagStorage: CustomTagStore = CustomTagStore.AtomicCustomTagStore(),
    private val viewabilityManager: ViewabilityTracker,
    private val eventTracker: AdEventTracker,
    private val applicationStateProvider: ApplicationStateProvider,
    private val displayBannerTrackingMapper: ImpressionMapper,
    private val configManager: ConfigManager,
    private val sessionManager: SessionManager,
    private val personalInfo: PersonalInfo
) : AdParams,
    ViewabilityTimer.ViewableListener {
    /**
     * The config is applied to the view first. The event collector and app-state tracking both
     * launch in coroutineScope and live as long as that scope.
     */
    init {
        applyConfigParams()
        setupEventCollector(displayBannerWrapper)
        startApplicationStateTracking()
    }

    /**
     * Returns at once; the work runs in a coroutine.
     */
    override fun loadAd() {
        val job =
            coroutineScope.launch {
                // 1. Early validations
                if (!performInitialValidation()) {
                    return@launch
                }

                // 2. Network check
                if (!networkChecker.isConnected()) {
                    handleNetworkFailure()
                    return@launch
                }

                // 3. Load ad info (network operation)
                val result = loadAdInfo() ?: return@launch

                // 4. Process result
                handleAdLoadSuccess(result)
            }

        // Registering the job lets destroyAd cancel a load still in flight through
        // jobRegistry.cancelAll().
        jobRegistry.add(job)
    }

    /**
     * Performs initial validation checks before loading an ad.
     *
     * Validates the current state and notifies the listener of any errors.
     * The mutex is held only during the state checks.
     *
     * @return true if validation passed and loading should proceed, false otherwise
     */
    private suspend fun performInitialValidation(): Boolean {
        // The reason is captured under the lock and reported after it is released, so the listener
        // callback never runs while the mutex is held.
        var failReason: LoadFailReason? = null
        var shouldAbort = false

        mutex.withLock {
            val state = stateProvider.get()

            // Validate ad unit state
            when {
                // The view lifecycle checks come before the network state checks, so a destroyed
                // or never-created unit always fails with UnknownError whatever its network state.
                state.viewState == ViewState.DESTROYED -> {
                    logger.e("loadAd() called after destruction - ignoring")
                    failReason = LoadFailReason.UnknownError
                    shouldAbort = true
                }

                // NOT_CREATED lasts until createDisplayBannerView() moves the view to HIDDEN.
                state.viewState == ViewState.NOT_CREATED -> {
                    logger.e("loadAd() called before view creation - ignoring")
                    failReason = LoadFailReason.UnknownError
                    shouldAbort = true
                }

                // If the cached ad is still valid, the load aborts with AdAlreadyLoaded. If it has
                // expired, the state becomes LOADING and the load continues.
                state.networkState == NetworkState.CACHED -> {
                    // Check if cache is still valid
                    shouldAbort = checkCachedAdStillValid()
                    if (shouldAbort) {
                        failReason = LoadFailReason.AdAlreadyLoaded
                    } else {
                        setNetworkState(NetworkState.LOADING)
                    }
                }

                // The else branch sets LOADING while still holding the lock. That is what makes a
                // second concurrent loadAd land here instead of starting another request.
                state.networkState == NetworkState.LOADING -> {
                    logger.d("loadAd() - already loading, ignoring duplicate call")
                    failReason = LoadFailReason.LoadAlreadyInProgress
                    shouldAbort = true
                }

                else -> setNetworkState(NetworkState.LOADING)
            }
        }

        // Notify listener outside mutex
        failReason?.let { displayListenerStore.getListener()?.onLoadFailed(placementID, it) }

        return !shouldAbort
    }

    /**
     * Handles the scenario where no network connection is available.
     *
     * Updates the state to FAILED and notifies the listener with an internet
     * connection error.
     */
    private suspend fun handleNetworkFailure() {
        logger.w("No internet connection - aborting loadAd")
        // The state is FAILED before the listener is told, so isAdCached() or a retry from the
        // callback sees the new state.
        mutex.withLock { setNetworkState(NetworkState.FAILED) }
        displayListenerStore.getListener()?.onLoadFailed(placementID, LoadFailReason.InternetConnectionOff)
    }

    /**
     * Loads the ad info for this placement.
     *
     * On failure, updates the state to FAILED and notifies the listener with the mapped reason.
     *
     * @return the cached ad info, or null if loading failed
     */
    private suspend fun loadAdInfo(): AdInfoCacheProvider.CachedAdInfo? {
        // The request runs without the mutex, so showAd, removeAd, setCustomTag and destroyAd are
        // not blocked while it is in flight. The custom tag is read at request time.
        val result = adInfoCacheProvider.loadAdInfo(placementID, customTagStorage.getCustomTag())
        if (result is Err) {
            val reason = errorMapper.map(result.error)
            mutex.withLock {
                setNetworkState(NetworkState.FAILED)
                logger.e("Failed to load ad info: $reason")
            }
            displayListenerStore.getListener()?.onLoadFailed(placementID, reason)
            return null
        }
        // Any result that is not Err is treated as Ok here.
        val cachedAdInfo = (result as Ok<AdInfoCacheProvider.CachedAdInfo>).value
        logger.d("Bid response received successfully for placement: $placementID")
        return cachedAdInfo
    }

    /**
     * This checks only the state; it ignores TTL and payload. isAdAvailable() checks both.
     */
    override fun isAdCached(): Boolean {
        val state = stateProvider.get()
        return state.networkState == NetworkState.CACHED
    }

    override fun isAdAvailable(): Boolean {
        val state = stateProvider.get()
        // Example: CACHED with an expired TTL returns false here, even though isAdCached() still
        // returns true until the state update below runs.
        if (state.networkState != NetworkState.CACHED) return false

        // Check if cache is still valid (TTL and payload)
        val isCacheValid = adInfoCacheProvider.isCacheValid()
        val isPayloadValid = adInfoCacheProvider.isPayloadValid()

        return if (isCacheValid && isPayloadValid) {
            true
        } else {
            // Update state to FAILED since cache is invalid
            coroutineScope.launch {
                // The state is re-checked under the lock because destroyAd or a new load may have
                // changed it after the check above. Only a non-destroyed CACHED unit is moved to
                // FAILED.
                mutex.withLock {
                    val currentState = stateProvider.get()
                    if (currentState.viewState != ViewState.DESTROYED &&
                        currentState.networkState == NetworkState.CACHED
                    ) {
                        logger.d("Cache validation failed in isAdAvailable - updating state to FAILED")
                        setNetworkState(NetworkState.FAILED)
                    }
                }
            }
            false
        }
    }

    /**
     * cancelAll runs before the early-return checks, so pending jobs are cancelled even when the
     * unit is NOT_CREATED or already DESTROYED.
     */
    override fun destroyAd() {
        coroutineScope.launch {
            mutex.withLock {
                // 1. Cancel all ongoing operations first
                jobRegistry.cancelAll()

                val currentState = stateProvider.get()

                // 2. Early validations
                when {
                    currentState.viewState == ViewState.NOT_CREATED -> {
                        logger.e("destroyAd() called before view creation - ignoring")
                        return@launch
                    }

                    currentState.viewState == ViewState.DESTROYED -> {
                        logger.d("destroyAd() - already destroyed")
                        return@launch
                    }
                }

                // 3. Send internal SDK close event if ad was visible
                if (stateProvider.get().viewState == ViewState.VISIBLE) {
                    // With no cached ad info, the close event is sent with an empty payload.
                    val trackingEventPayload = adInfoCacheProvider.getAdInfo()?.adInfo?.trackingEventPayload ?: ""
                    eventTracker.sendInternalCloseAdEvent(trackingEventPayload)
                }

                // 4. Clean up resources
                viewabilityManager.stopTracking()
                omSdkStorage.stopAndClear()
                stopApplicationStateTracking()

                // 5. Remove view from parent and destroy web view
                removeViewFromParent()
                // The view is detached from its parent before the banner itself is destroyed.
                displayBannerWrapper.destroyAd()

                // 6. Clear cached data
                adInfoCacheProvider.removeAdInfo()
                activityProvider.clearActivity()
                customTagStorage.clear()

                // 7. Update state to DESTROYED
                stateProvider.updateState(AdState(NetworkState.IDLE, ViewState.DESTROYED))
            }
        }
    }

    override fun showAd() {
        coroutineScope.launch {
            // App state and connectivity are checked without the lock. The checks on AdState
            // itself happen under the lock in performShow().
            val preCheckFailReason = checkShowPreconditions()
            if (preCheckFailReason != null) {
                notifyShowFailed(preCheckFailReason)
                return@launch
            }

            mutex.withLock { performShow() }
        }
    }

    /**
     * Only a VISIBLE banner can be removed. renderBanner has already set the network state to
     * IDLE, so after removal the state is IDLE/HIDDEN. A later showAd then fails with AdNotReady
     * until a new load completes.
     */
    override fun removeAd() {
        coroutineScope.launch {
            mutex.withLock {
                val currentState = stateProvider.get()

                // Early validations
                when {
                    currentState.viewState == ViewState.DESTROYED -> {
                        logger.e("removeAd() called after destruction - ignoring")
                        return@launch
                    }

                    currentState.viewState == ViewState.NOT_CREATED -> {
                        logger.w("removeAd() called before view creation - ignoring")
                        return@launch
                    }

                    currentState.viewState != ViewState.VISIBLE -> {
                        logger.w("removeAd() called when banner not visible - ignoring")
                        return@launch
                    }
                }

                // Stop viewability tracking
                viewabilityManager.stopTracking()

                // Stop OM SDK session
                omSdkStorage.stopAndClear()

                // Remove the ad from the view
                displayBannerWrapper.removeAd()

                // Send internal SDK close event
                // Check viewState at this point to ensure it hasn't changed
                if (stateProvider.get().viewState == ViewState.VISIBLE) {
                    val trackingEventPayload =
                        adInfoCacheProvider.getAdInfo()?.adInfo?.trackingEventPayload ?: ""
                    eventTracker.sendInternalCloseAdEvent(trackingEventPayload)
                }

                // Update state: view state becomes HIDDEN (view still exists),
                // network state is kept
                stateProvider.updateState(
                    currentState.copy(
                        viewState = ViewState.HIDDEN
                    )
                )

                // Notify listener
                val reason = DisplayCloseReason.AdRemovedByDev
                // The listener is called while the mutex is held.
                displayListenerStore.getListener()?.onClose(placementID, reason)
            }
        }
    }

    /**
     * Runs without the mutex. Both NOT_CREATED and DESTROYED move to HIDDEN; any other view state
     * is left as it is.
     */
    override fun createDisplayBannerView(): View {
        val currentState = stateProvider.get()

        // Transition from NOT_CREATED or DESTROYED to HIDDEN when view is being retrieved
        if (currentState.viewState == ViewState.NOT_CREATED || currentState.viewState == ViewState.DESTROYED) {
            stateProvider.updateState(currentState.copy(viewState = ViewState.HIDDEN))
        }
        return displayBannerWrapper.view
    }

    override fun getExistingDisplayBannerView(): View = displayBannerWrapper.view

    /**
     * Order: OM SDK impression first, then the internal impression event, then the app listener.
     * With no OM session the first step is skipped.
     */
    override fun onViewable(trackingData: DisplayBannerTrackingData) {
        omSdkStorage.get()?.impressionOccurredEvent()
        val impressionData: ImpressionData = displayBannerTrackingMapper.mapToImpressionData(trackingData)
        val trackingEventPayload = adInfoCacheProvider.getAdInfo()?.adInfo?.trackingEventPayload ?: ""
        eventTracker.sendImpressionEvent(trackingEventPayload)
        displayListenerStore.getListener()?.onImpression(placementID, impressionData)
    }

    override fun getState() = stateProvider.get()

    /**
     * The tag is stored for the next load request and render. destroyAd clears it.
     */
    override fun setCustomTag(tag: String) {
        coroutineScope.launch {
            mutex.withLock {
                val currentState = stateProvider.get()

                // Early validations
                when {
                    currentState.viewState == ViewState.DESTROYED -> {
                        logger.e("setCustomTag() called after destruction - ignoring")
                        return@launch
                    }

                    currentState.viewState == ViewState.NOT_CREATED -> {
                        logger.e("setCustomTag() called before view creation - ignoring")
                        return@launch
                    }
                }

                customTagStorage.setCustomTag(tag)
            }
        }
    }

    override fun setListener(listener: DisplayListener?) {
        displayListenerStore.setListener(listener)
    }

    /**
     * May return null; a click is then still tracked and reported, but no URL is opened.
     */
    override fun getActivity(): Activity? = activityProvider.getActivity()

    /**
     * Passes the adapter information to the ad info cache provider.
     */
    override fun setAdapterInformation(info: AdapterInformation) {
        adInfoCacheProvider.setAdapterInformation(info)
    }

    /**
     * Applies configuration parameters to the banner view using the params object.
     */
    private fun applyConfigParams() {
        val view = displayBannerWrapper.view
        displayBannerConfig.applyParams(view)
    }

    /**
     * Starts tracking application foreground/background state.
     * When app goes to background, pauses viewability tracking.
     * When app returns to foreground, resumes viewability tracking.
     */
    private fun startApplicationStateTracking() {
        // Only BACKGROUND and FOREGROUND change tracking; any other AppState is ignored.
        applicationStateProvider.startTracking(coroutineScope) { applicationState ->
            when (applicationState) {
                AppState.BACKGROUND -> {
                    logger.d("Application went to background - pausing viewability tracking")
                    viewabilityManager.pauseTracking()
                }

                AppState.FOREGROUND -> {
                    logger.d("Application returned to foreground - resuming viewability tracking")
                    viewabilityManager.resumeTracking()
                }

                else -> {}
            }
        }
    }

    /**
     * Stops tracking application foreground/background state.
     * Called when the ad unit is destroyed.
     */
    private fun stopApplicationStateTracking() {
        applicationStateProvider.stopTracking()
    }

    /**
     * Detaches the banner view from its parent, if it has one.
     */
    private fun removeViewFromParent() {
        val view = displayBannerWrapper.view
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Checks if the SDK can show an ad.
     *
     * This method validates that the SDK is not in a paused state and has an active
     * network connection before allowing ad display.
     *
     * @return null if pre-checks passed, or a failure reason if any check failed
     */
    private fun checkShowPreconditions(): ShowFailReason? =
        when {
            // Reads the current value of the flow rather than waiting for it to emit.
            applicationStateProvider.applicationStateFlow.value == AppState.BACKGROUND -> {
                logger.w("onShow failed due to the SDK being in paused state.")
                ShowFailReason.SdkPausedState
            }

            !networkChecker.isConnected() -> {
                logger.w("No internet connection - aborting showAd")
                ShowFailReason.InternetConnectionOff
            }

            else -> null
        }

    /**
     * Validates the current ad unit state for showing an ad.
     *
     * This method performs multiple checks in order:
     * 1. Verifies the ad unit has not been destroyed
     * 2. Verifies the view has been created
     * 3. Verifies an ad is cached and ready
     * 4. Verifies the cached ad has not expired
     *
     * @param currentState The current ad unit state to validate
     * @return null if all validations passed, or a failure reason if any check failed
     */
    private fun validateShowState(currentState: AdState): ShowFailReason? =
        when {
            currentState.viewState == ViewState.DESTROYED -> {
                logger.e("showAd() called after destruction - ignoring")
                ShowFailReason.UnknownError
            }

            currentState.viewState == ViewState.NOT_CREATED -> {
                logger.e("showAd() called before view creation - ignoring")
                ShowFailReason.UnknownError
            }

            currentState.networkState != NetworkState.CACHED -> {
                logger.w("showAd() called while no ad cached yet - state: $currentState")
                ShowFailReason.AdNotReady
            }

            // The TTL check also moves the state to FAILED. That is a write, so this method must
            // run under the mutex, as it does when called from performShow(). The payload is not
            // re-checked here.
            !adInfoCacheProvider.isCacheValid() -> {
                logger.w("showAd() called but cached banner expired (TTL)")
                setNetworkState(NetworkState.FAILED)
                ShowFailReason.AdExpired
            }

            else -> null
        }

    /**
     * Renders the cached banner ad in the view.
     *
     * This method performs the following steps:
     * 1. Updates the ad unit state to VISIBLE and IDLE
     * 2. Creates and stores an Open Measurement SDK session
     * 3. Loads the ad content into the view
     * 4. Prepares viewability tracking
     *
     * @param adInfo The cached ad information to render
     * @param currentState The current state before showing the ad
     */
    private fun renderBanner(
        adInfo: AdInfo,
        currentState: AdState
    ) {
        // VISIBLE is set before showAd, so the AdShown event handled in onAdShown() passes its
        // VISIBLE check. IDLE marks the cached ad as used: a second showAd gets AdNotReady.
        stateProvider.updateState(
            currentState.copy(
                networkState = NetworkState.IDLE,
                viewState = ViewState.VISIBLE // Set view state to VISIBLE
            )
        )

        val trackingData =
            DisplayBannerTrackingData(
                adInfo = adInfo,
                customTag = customTagStorage.getCustomTag() ?: "",
                adUnitId = placementID
            )
        val displayBannerAdContent =
            HtmlAdContent(
                adContent = adInfo.adm
            )
        // Create and store an OMSDK session
        omSdkStorage.createAndStore()

        displayBannerWrapper.showAd(
            adContent = displayBannerAdContent,
            trackingData = trackingData
        )

        viewabilityManager.prepareTracking(
            view = displayBannerWrapper.view,
            viewableListener = this,
            coroutineScope = coroutineScope,
            trackingData = trackingData
        )
    }

    /**
     * Handles a successfully loaded ad info.
     *
     * @param adInfo CachedAdInfo instance
     */
    private suspend fun handleAdLoadSuccess(adInfo: AdInfoCacheProvider.CachedAdInfo) {
        mutex.withLock {
            // Validity is read from the provider's cache, not from the adInfo argument.
            val hasNoValidPayload: Boolean = !adInfoCacheProvider.isPayloadValid()

            when {
                hasNoValidPayload -> {
                    setNetworkState(NetworkState.FAILED)
                    logger.e("URL is null or empty - cannot load ad")
                    displayListenerStore.getListener()
                        ?.onLoadFailed(placementID, LoadFailReason.NoAvailableAd)
                }

                else -> {
                    // CACHED is set before onLoad, so a listener that calls isAdCached() or
                    // showAd() from the callback sees the ad as ready. showAd from here suspends
                    // until this lock is released.
                    setNetworkState(NetworkState.CACHED)
                    val cpm = adInfo.adInfo.pricing
                    val customTag =
                        customTagStorage.getCustomTag()
                            ?: ""
                    // The ad's pricing value is passed as eCPM. A missing custom tag becomes "".
                    val adData = buildAdData(cpm, customTag)
                    logger.d("Ad loaded successfully for placement: $placementID")
                    displayListenerStore.getListener()?.onLoad(placementID, adData)
                }
            }
        }
    }

    /**
     * Checks if the cached ad is still valid.
     *
     * If the cache has expired, updates the state to FAILED. If the cache is still
     * valid, returns true to indicate that loading should be aborted.
     *
     * This method must be called from within the mutex-protected section.
     *
     * @return true if the cached ad is still valid (and loading should be aborted),
     *         false if the cache has expired (and new loading can proceed)
     */
    private fun checkCachedAdStillValid(): Boolean {
        // Caller must hold the mutex, because the expired branch writes state.
        return if (adInfoCacheProvider.isCacheValid()) {
            logger.w("loadAd() called when banner already cached and valid - ignoring")
            true
        } else {
            logger.d("Cached ad expired - updating state to FAILED")
            setNetworkState(NetworkState.FAILED)
            false // Allow new load to proceed
        }
    }

    /**
     * Sets the network state while preserving the current view state.
     *
     * This is a convenience method that updates only the network state portion
     * of the ad unit state, maintaining the current view state.
     *
     * @param newNetworkState The new network state to set
     */
    private fun setNetworkState(newNetworkState: NetworkState) {
        // Read-modify-write of the whole AdState. Every caller shown holds the mutex; without it,
        // a concurrent viewState change could be overwritten by this copy.
        val currentState = stateProvider.get()
        stateProvider.updateState(currentState.copy(networkState = newNetworkState))
    }

    /**
     * Builds AdData for the current load operation.
     *
     * @param eCPM Estimated CPM for the ad
     * @param customTag Optional custom tag
     * @return Ad data object for callback
     */
    private fun buildAdData(
        eCPM: Double,
        customTag: String
    ): AdData =
        AdData(
            AdUnit.PlacementType.DisplayBannerAd,
            sessionManager.getSessionID(),
            placementID,
            personalInfo.getCountry(),
            eCPM,
            PlacementConfigs.getPlacementConfig(PlacementId(placementID)).transactionId,
            customTag
        )

    /**
     * Handles the AdShown event from the banner view.
     * Starts the OM SDK session, sends the rendered event and notifies the listener.
     *
     * This handler is only meaningful while the ad is VISIBLE.
     */
    private fun onAdShown() {
        // Runs on the event collector without the mutex. The VISIBLE check drops AdShown events
        // that arrive after removeAd or destroyAd.
        val state = stateProvider.get()
        // Only process AdShown while the ad is actually visible
        if (state.viewState != ViewState.VISIBLE) {
            logger.d("AdShown event ignored - current viewState: $state")
            return
        }
        // Get OM SDK verification data from the cached ad info
        val verifications: List<AdVerification> =
            adInfoCacheProvider.getAdInfo()?.adInfo?.verifications
                ?: emptyList()

        // createAndStore() may yield null. OM setup is then skipped, but the rendered event,
        // onShow and the viewability session still go ahead.
        val sessionManager = omSdkStorage.get() ?: omSdkStorage.createAndStore()
        if (sessionManager != null) {
            sessionManager.createAdSession(verifications)
            displayBannerWrapper.registerAdView(sessionManager)
            displayBannerWrapper.addFriendlyObstruction(sessionManager)
            sessionManager.start()
            sessionManager.loadedEvent()
        } else {
            logger.e("Failed to get or create OM SDK instance for AdShown event")
        }

        // Send internal ad rendered event
        val trackingEventPayload = adInfoCacheProvider.getAdInfo()?.adInfo?.trackingEventPayload ?: ""
        eventTracker.sendInternalAdRenderedEvent(trackingEventPayload)

        // Notify application about successful ad show
        displayListenerStore.getListener()?.onShow(placementID)

        // Viewability timing starts only after the app has been told the ad was shown.
        viewabilityManager.startSession()
    }

    /**
     * Performs the actual show operation after all pre-checks have passed.
     *
     * This method retrieves the cached ad info and initiates the rendering process.
     *
     * This method must be called from within the mutex-protected section.
     */
    private fun performShow() {
        val currentState = stateProvider.get()

        // A validation failure reports the reason and skips rendering; any state change made
        // during validation (FAILED on TTL expiry) stays.
        validateShowState(currentState)?.let {
            notifyShowFailed(it)
            return
        }

        // A missing ad info despite passing validation is reported as UnknownError.
        val adInfo = getCachedAdInfo(currentState)

        if (adInfo == null) {
            notifyShowFailed(ShowFailReason.UnknownError)
            return
        }

        renderBanner(adInfo, currentState)
    }

    /**
     * Retrieves the cached ad information from the cache provider.
     *
     * This method is called during the show operation after validation.
     * If the ad info is not found, it logs a warning and returns null.
     *
     * @param currentState The current state for logging purposes
     * @return The cached AdInfo if found, or null
     */
    private fun getCachedAdInfo(currentState: AdState): AdInfo? {
        val adInfo = adInfoCacheProvider.getAdInfo()?.adInfo
        if (adInfo == null) {
            logger.w("showAd() called but banner not cached - state: $currentState")
        }
        return adInfo
    }

    /**
     * Notifies the listener that the show operation failed.
     *
     * This is a convenience method that calls the listener's onShowFailed callback.
     *
     * @param reason The reason why the show failed
     */
    private fun notifyShowFailed(reason: ShowFailReason) {
        displayListenerStore.getListener()
            ?.onShowFailed(placementID, reason)
    }

    /**
     * Collects events from the banner view (clicks, errors, ad shown)
     * and dispatches them to their handlers.
     *
     * @param adView The AdView instance providing the events
     */
    private fun setupEventCollector(adView: AdView) {
        // onEach handles events one at a time. Handlers that take the mutex suspend the collector,
        // so view events are processed in arrival order.
        adView.events
            .onEach { event ->
                when (event) {
                    is AdEvent.ViewClicked -> handleViewClicked(event)
                    is AdEvent.ViewError -> handleViewError(event.errorCode)
                    is AdEvent.AdShown -> onAdShown()
                }
            }.launchIn(coroutineScope)
    }

    /**
     * Handles view click events.
     *
     * When a click is received and a URL is available, this method:
     * 1. Launches the URL using UrlLauncher
     * 2. Sends a click event
     * 3. Notifies the application callback
     *
     * If no URL is available, the method logs and ignores the click event.
     *
     * @param event The ViewClicked event containing the URL
     */
    private suspend fun handleViewClicked(event: AdEvent.ViewClicked) {
        // Clicks count only while VISIBLE; a click after removeAd or destroyAd is dropped.
        mutex.withLock {
            val currentState = stateProvider.get()
            if (currentState.viewState != ViewState.VISIBLE) {
                logger.w("Click received in state $currentState - ignoring")
                return
            }

            val url = event.url
            if (url != null) {
                // The click event and onClick are sent even when no Activity is held and the URL
                // is not opened.
                getActivity()?.let { urlLauncher.launchUrl(it, url) }
                val trackingEventPayload = adInfoCacheProvider.getAdInfo()?.adInfo?.trackingEventPayload ?: ""
                eventTracker.sendClickEvent(trackingEventPayload)
                displayListenerStore.getListener()?.onClick(placementID)
            } else {
                logger.d("Click received but no URL available - ignoring click event")
            }
        }
    }

    /**
     * Only the network state becomes FAILED; the view state is kept. A destroyed unit gets no
     * callback.
     */
    private suspend fun handleViewError(errorCode: Int) {
        mutex.withLock {
            logger.e("WebView error $errorCode - resetting to FAILED state")

            // Stop viewability tracking
            viewabilityManager.stopTracking()

            // If the ad unit is not destroyed, reset to FAILED and notify app
            if (stateProvider.get().viewState != ViewState.DESTROYED) {
                setNetworkState(NetworkState.FAILED)
                displayListenerStore.getListener()?.onShowFailed(placementID)
            }
        }
    }

    /**
     * Notifies the application that loadAd() was called again while a load is held in an error state.
     *
     * The listener is notified under the mutex with LoadAlreadyInProgress.
     *
     * @see loadAd
     */
    override fun triggerMultipleLoadAdCallsDuringHoldError() {
        // Taking the mutex orders this callback after any state change already in progress.
        coroutineScope.launch {
            mutex.withLock {
                displayListenerStore.getListener()
                    ?.onLoadFailed(placementID, LoadFailReason.LoadAlreadyInProgress)
            }
        }
    }
}
