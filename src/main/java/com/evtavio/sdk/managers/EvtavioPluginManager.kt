/*
 * Builds and owns the SDK's single runtime: it wires settings, network, storage, playback, UI,
 * tracking, measurement, caching and callback components, then exposes the public ad operations as
 * calls forwarded to them. Construction runs initialize() once, in a fixed dependency order; any
 * exception there is caught and turns into a FAILED initialization callback plus a recorded error
 * instead of a crash. Privacy and test flags are properties that write straight into the shared
 * granular-control, location and regulatory objects. The companion object caches one instance, and
 * release() clears it so the next getInstance call builds a new one.
 */
package com.evtavio.sdk.managers

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler

import com.evtavio.sdk.EvtavioConfig
import com.evtavio.sdk.data.callbacks.AdEcpm
import com.evtavio.sdk.data.enums.AdStatus
import com.evtavio.sdk.data.enums.InitializationStatus
import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.data.models.AdConfiguration
import com.evtavio.sdk.data.models.Moment
import com.evtavio.sdk.interfaces.managers.IAdPauseManager
import com.evtavio.sdk.interfaces.managers.IEvtavioCallback
import com.evtavio.sdk.interfaces.managers.IExoPlayerView
import com.evtavio.sdk.interfaces.managers.IOutGoingSignalsGranularControlManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IAdvertisingIdUtility
import com.evtavio.sdk.interfaces.utility.IDeviceUtility
import com.evtavio.sdk.interfaces.utility.IPermissionUtility
import com.evtavio.sdk.interfaces.utility.IRegulatoryService
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.services.AdRequestCoordinator
import com.evtavio.sdk.services.AdStorageService
import com.evtavio.sdk.services.FrequencyCapService
import com.evtavio.sdk.services.VolumeService
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.ErrorHandlerFactory
import com.evtavio.sdk.services.exceptionhandler.UnknownError
import com.evtavio.sdk.services.openmeasurement.OpenMeasurementService
import com.evtavio.sdk.utility.AdAvailability
import com.evtavio.sdk.utility.AdvertisingIdUtility
import com.evtavio.sdk.utility.AudioFocusRequestBuilderWrapper
import com.evtavio.sdk.utility.EvtavioAdvertisingIdClient
import com.evtavio.sdk.utility.DefaultExoPlayerBuilderWrapper
import com.evtavio.sdk.utility.DeveloperUtility
import com.evtavio.sdk.utility.DeviceUtility
import com.evtavio.sdk.utility.InternetCheckService
import com.evtavio.sdk.utility.InternetCheckServiceImpl
import com.evtavio.sdk.utility.LifecycleOwnerWrapperImpl
import com.evtavio.sdk.utility.MediaItemImp
import com.evtavio.sdk.utility.RegulatoryService
import com.evtavio.sdk.utility.SharedPreferencesUtility

/**
 * The constructor is private, so instances come only from getInstance; the last three parameters
 * are never passed there, so their defaults are always used, and errorHandler's default reads the
 * sessionRepository built by the default just before it.
 */
internal class EvtavioPluginManager private constructor(
    private val context: Context,
    private val exoPlayerView: IExoPlayerView,
    private val handler: Handler,
    private val amDebug: IAMDebug,
    private val permissionUtility: IPermissionUtility,
    private val backgroundModeEnabled: Boolean,
    private val regulatoryService: IRegulatoryService,
    private val pauseManager: IAdPauseManager,
    private val deviceId: String,
    private val networkModule: NetworkModule,
    private val sdkVersion: String,
    private val evtavioSettings: EvtavioSettings,
    private val advertisingIdUtility: IAdvertisingIdUtility,
    private val sharedPreferencesUtility: SharedPreferencesUtility,
    private val config: EvtavioConfig?,
    private val internetCheckService: InternetCheckService = InternetCheckServiceImpl(context),
    private val sessionRepository: SessionRepository = SessionRepository(sharedPreferencesUtility),
    private val errorHandler: ErrorHandler = ErrorHandlerFactory(amDebug, evtavioSettings, networkModule, sessionRepository, context.packageName).create()
) {
    /**
     * Assigned first in init, before initialize(), because the caching manager built near the end
     * of initialize() receives this object.
     */
    private val preloadReportScope: PreloadReportScope
    private lateinit var adStorageService: AdStorageService
    private lateinit var adRequestCoordinator: AdRequestCoordinator
    internal lateinit var developerUtility: DeveloperUtility
        private set
    private lateinit var playbackManager: PlaybackManager
    private lateinit var adUiManager: UiManager
    private lateinit var openMeasurementManager: OpenMeasurementManager
    private lateinit var granularControlManager: IOutGoingSignalsGranularControlManager
    private lateinit var clickthroughManager: ClickthroughManager
    private lateinit var locationManager: EvtavioLocationManager
    private lateinit var deviceManager: DeviceManager
    private lateinit var adManager: AdManager
    private lateinit var volumeService: VolumeService
    private lateinit var callbackManager: CallbackManager
    private lateinit var cacheManger: AdCachingManager
    private lateinit var deviceUtility: IDeviceUtility
    private lateinit var trackingEventManager: TrackingEventManager
    private lateinit var sessionBuilder: SessionRequestBuilder
    private lateinit var frequencyCapService: FrequencyCapService
    private lateinit var adRetrievalService: AdRetrievalService
    private lateinit var adAvailability: AdAvailability

    /**
     * Guard for determineAdvertisingInfo; it is set before the client starts, so a second call
     * returns at once even if the first start threw.
     */
    private var advertisingInfoRetrieved = false
    /**
     * Backing value for forceTestAds; it is read when the caching manager is built and again on
     * every requestAndPlayAd call.
     */
    private var isTestAds = false

    init {
        preloadReportScope = PreloadReportScope()

        // Any exception from initialize(), including the background-permission check, lands in the
        // catch below rather than escaping the constructor, so getInstance still caches the partly
        // built object.
        try {
            initialize()
        } catch (e: Exception) {
            // Only the callback manager is rebuilt here; any component initialize() did not reach
            // stays an uninitialized lateinit field.
            amDebug.log("[ERROR] Failed to initialize sdk: ${e.message}")
            // Report the failure through a callback manager without playback or ad components
            callbackManager = CallbackManager(
                amDebug = amDebug,
                playbackManager = null,
                adManager = null,
                settings = evtavioSettings,
                clickthroughManager = null,
                adUiManager = if (::adUiManager.isInitialized) adUiManager else null,
            )
            // The FAILED status is fired only through this fallback manager; on success
            // initialize() fires SUCCESS itself.
            callbackManager.fireOnSDKInitializedCallback(InitializationStatus.FAILED)
            val message = "Failed to initialize sdk: ${e.message}"
            errorHandler.recordError(UnknownError(errorMessage = message))
        }
    }

    /**
     * Each setting is applied only when the config carries a non-null value, otherwise the current
     * default stays. It must run after granularControlManager and locationManager exist, since the
     * setters write into them. Order matters: sendGeoLocation runs before
     * onlySendContextualSignals, so a config with both true ends with contextual-only true and
     * geolocation false, because the later setter switches location off.
     */
    private fun applyConfig(config: EvtavioConfig?) {
        config?.forceTestAds?.let { forceTestAds = it }
        config?.sendGeoLocation?.let { sendGeoLocation = it }
        config?.sendAdvertisingId?.let { sendAdvertisingId = it }
        config?.sendAndroidIdAsAFallback?.let { sendAndroidIdAsAFallback = it }
        config?.doNotSendAnyDeviceIdsForNonConsentedUsers?.let {
            doNotSendAnyDeviceIdsForNonConsentedUsers = it
        }
        config?.onlySendContextualSignals?.let { onlySendContextualSignals = it }
        config?.sendConsentStrings?.let { sendConsentStrings = it }
    }

    /**
     * Registers the advertising-id client's two subscribers, the request coordinator and the
     * session builder, then starts it; both fields must already be initialized, which is why
     * initialize() calls this only after sessionBuilder is built.
     */
    private fun determineAdvertisingInfo() {
        if (advertisingInfoRetrieved) return
        advertisingInfoRetrieved = true

        val advertisingIdClient = EvtavioAdvertisingIdClient(context, amDebug)
        advertisingIdClient.subscribeAdvertisingIdClient(adRequestCoordinator)
        advertisingIdClient.subscribeAdvertisingIdClient(sessionBuilder)
        advertisingIdClient.start()
    }

    /**
     * Below API 28 this returns true without asking permissionUtility; from API 28 on the
     * permission utility decides.
     */
    private fun hasBackgroundPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P || permissionUtility.hasBackgroundPermission(
            context
        )


    private fun initialize() {
        // The check applies only when background mode is requested; without it the permission is
        // never consulted.
        if (backgroundModeEnabled && !hasBackgroundPermission(context)) {
            throw Exception("Your app's Gradle settings do not have the android.permission.FOREGROUND_SERVICE permission enabled.")
        }

        frequencyCapService = FrequencyCapService(sessionRepository)

        // One AudioManager-backed VolumeService is shared by the coordinator, playback, UI, ad
        // manager and session builder, so they all read the same volume state.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        volumeService = VolumeService(audioManager, amDebug)
        locationManager = EvtavioLocationManager(evtavioSettings)
        deviceUtility = DeviceUtility(
            evtavioSettings = evtavioSettings,
            amDebug = amDebug,
            evtavioLocationManager = locationManager,
        )

        // create returns the coordinator and the developer utility together, and both fields are
        // taken from that one result.
        val coordinatorResult = AdRequestCoordinator.create(
            context = context,
            networkModule = networkModule,
            sessionRepository = sessionRepository,
            evtavioSettings = evtavioSettings,
            sdkVersion = sdkVersion,
            deviceId = deviceId,
            advertisingIdUtility = advertisingIdUtility,
            deviceUtility = deviceUtility,
            regulatoryService = regulatoryService,
            volumeService = volumeService,
            frequencyCapService = frequencyCapService,
            errorHandler = errorHandler,
            amDebug = amDebug,
            internetCheckService = internetCheckService,
        )

        adRequestCoordinator = coordinatorResult.coordinator
        developerUtility = coordinatorResult.developerUtility



        // Playback receives the pause manager and volume service shared with the UI, device and ad
        // managers built below, so pause reasons added anywhere reach the same player.
        playbackManager = PlaybackManager(
            audioPlayer = exoPlayerView,
            amDebug = amDebug,
            lifecycleOwnerWrapper = LifecycleOwnerWrapperImpl(),
            exoPlayerBuilderWrapper = DefaultExoPlayerBuilderWrapper(),
            mediaItemWrapper = MediaItemImp(),
            pauseManager = pauseManager,
            settings = evtavioSettings,
            volumeService = volumeService,
            errorHandler = errorHandler,
        )

        clickthroughManager = ClickthroughManager(amDebug, errorHandler)

        // The UI manager needs playbackManager and clickthroughManager, so both are built first.
        adUiManager = UiManager(
            context = context,
            playbackManager = playbackManager,
            amDebug = amDebug,
            clickthroughManager = clickthroughManager,
            pauseManager = pauseManager,
            sessionRepository = sessionRepository,
            volumeService = volumeService,
            errorHandler = errorHandler,
        )

        // Tracking depends on playback and UI managers, and is itself handed to open measurement,
        // the ad manager and the caching manager later.
        trackingEventManager = TrackingEventManager(
            settings = evtavioSettings,
            clickthroughManager = clickthroughManager,
            networkModule = networkModule,
            playbackManager = playbackManager,
            adUiManager = adUiManager,
            sessionRepository = sessionRepository,
        )

        val openMeasurementService = OpenMeasurementService(context, amDebug)

        openMeasurementManager = OpenMeasurementManager(
            context = context,
            amDebug = amDebug,
            trackingEventManager = trackingEventManager,
            openMeasurementService = openMeasurementService,
            sessionRepository = sessionRepository,
            adUiManager = adUiManager,
            errorHandler = errorHandler,
            sdkVersion = sdkVersion,
        )

        granularControlManager = OutGoingSignalsGranularControlManager(evtavioSettings)

        adStorageService = AdStorageService(amDebug)

        // Availability checks read the same storage service that retrieval and caching write, so
        // getAdAvailability sees preloaded ads.
        adAvailability = AdAvailability(adStorageService, sessionRepository)

        adRetrievalService = AdRetrievalService(adStorageService, adRequestCoordinator)

        // The Handler passed in is given to the device manager as its volumeManager and is also
        // used below to post preload reports.
        deviceManager = DeviceManager(
            context = context,
            volumeManager = handler,
            amDebug = amDebug,
            audioFocusRequestBuilder = AudioFocusRequestBuilderWrapper(),
            playbackManager = playbackManager,
            pauseManager = pauseManager,
            settings = evtavioSettings,
            errorHandler = errorHandler
        )

        // AdManager needs nearly every component above, so it is one of the last to be built; the
        // callback and caching managers then depend on it.
        adManager = AdManager(
            deviceManager = deviceManager,
            playbackManager = playbackManager,
            adUiManager = adUiManager,
            openMeasurementManager = openMeasurementManager,
            frequencyCapService = frequencyCapService,
            settings = evtavioSettings,
            amDebug = amDebug,
            adRetrievalService = adRetrievalService,
            volumeService = volumeService,
            trackingEventManager = trackingEventManager,
            internetCheckService = internetCheckService,
            pauseManager = pauseManager,
        )

        // The real callback manager replaces the fallback shape used by init's catch: here every
        // component is present.
        callbackManager = CallbackManager(
            amDebug = amDebug,
            playbackManager = playbackManager,
            adManager = adManager,
            settings = evtavioSettings,
            clickthroughManager = clickthroughManager,
            adUiManager = adUiManager,
        )

        callbackManager.fireOnSDKInitializedCallback(InitializationStatus.SUCCESS)

        // Runs after the managers its setters touch exist, and before the caching manager is
        // built, so a config forceTestAds value is in isTestAds when that manager reads it.
        applyConfig(config)

        sessionBuilder = SessionRequestBuilder(
            deviceUtility = deviceUtility,
            regulatoryService = regulatoryService,
            evtavioSettings = evtavioSettings,
            sdkVersion = sdkVersion,
            advertisingIdUtility = advertisingIdUtility,
            volumeService = volumeService,
            deviceId = deviceId,
        )

        // Called here, right after sessionBuilder exists, because the advertising-id client
        // subscribes that builder; later calls from requestAndPlayAd return immediately.
        determineAdvertisingInfo()

        val sessionManager = SessionManager(
            amDebug = amDebug,
            networkModule = networkModule,
            sessionRequestBuilder = sessionBuilder,
            apiKey = evtavioSettings.apiKey,
            sessionRepository = sessionRepository,
            errorHandler = errorHandler
        )
        // Links the session manager back into the builder that it was constructed with.
        sessionBuilder.setSessionManager(sessionManager, context)

        // isTestAds is a Boolean passed by value, so this manager keeps the value current at this
        // point; later forceTestAds changes reach ad requests only through requestAndPlayAd.
        cacheManger = AdCachingManager(
            adRequestCoordinator = adRequestCoordinator,
            sessionRepository = sessionRepository,
            adStorageService = adStorageService,
            context = context,
            adManager = adManager,
            sessionManager = sessionManager,
            frequencyCapService = frequencyCapService,
            trackingEventManager = trackingEventManager,
            isTestAds = isTestAds,
            internetCheckService = internetCheckService,
            amDebug = amDebug,
            preloadReportScope = preloadReportScope
        )
        // Preload results are reported on the handler's thread
        cacheManger.onPreloadCompleted.add { adUnitId, availableAds ->
            handler.post {
                // The post moves the report onto the handler's thread before
                // preloadReportScope.deliver runs the callback for that ad unit.
                preloadReportScope.deliver(adUnitId) {
                    callbackManager.fireOnPreloadCompleted(adUnitId, availableAds)
                }
            }
        }
    }

    /**
     * Forwards to AdAvailability, which combines the stored ads with the session's ad unit data.
     */
    internal fun getAdAvailability(adUnitId: String): Boolean {
        return adAvailability.isAdAvailable(adUnitId)
    }

    /**
     * Looks up the configured eCPM of the ad unit and the eCPM of the first ad in the next stored
     * sequence, without removing that sequence. The stored ad's value wins, then the ad unit's,
     * then zero; the raw value is divided by 1,000,000, so a stored value of 2,500,000 gives 2.5.
     * Currency follows the same order and falls back to "USD", so an unknown ad unit with no
     * stored ads returns 0.0 USD.
     */
    fun getAdCPM(adUnitId: String): AdEcpm {
        val adUnitConfig = sessionRepository.getAdUnits().find { it.id == adUnitId }
        val adUnitEcpm = adUnitConfig?.ecpm

        val ads = adStorageService.peekNextAdSequence(adUnitId)

        val ecpm = ads?.firstOrNull()?.ecpm

        val adCpmValue = (ecpm?.value ?: adUnitEcpm?.value ?: 0) / 1000000f
        val adCpmCurrency = ecpm?.currency ?: adUnitEcpm?.currency ?: "USD"

        return AdEcpm(value = adCpmValue, currency = adCpmCurrency)
    }

    /**
     * IDLE is checked first, so pause reasons left over while no segment is running still report
     * IDLE; PAUSED needs a started segment and at least one pause reason.
     */
    val adStatus: AdStatus
        get() {
            if (!adManager.adSegmentStarted) {
                return AdStatus.IDLE
            }
            if (pauseManager.hasPauseReasons) {
                return AdStatus.PAUSED
            }
            return AdStatus.PLAYING
        }

    /**
     * These flag properties hold no state of their own and read and write the shared objects, so
     * the coordinator and session builder see changes at once.
     */
    internal var doNotSendAnyDeviceIdsForNonConsentedUsers: Boolean
        get() = granularControlManager.doNotSendAnyDeviceIdsForNonConsentedUsers
        set(value) {
            granularControlManager.doNotSendAnyDeviceIdsForNonConsentedUsers = value
        }

    internal var forceTestAds: Boolean
        get() = isTestAds
        set(value) {
            isTestAds = value
        }

    /**
     * Turning contextual-only on also turns geolocation off; turning it off leaves geolocation as
     * it was.
     */
    internal var onlySendContextualSignals: Boolean
        get() = granularControlManager.onlySendContextualSignals
        set(value) {
            granularControlManager.onlySendContextualSignals = value
            if (value) {
                locationManager.sendGeoLocation = false
            }
        }

    internal var sendAdvertisingId: Boolean
        get() = granularControlManager.sendAdvertisingId
        set(value) {
            granularControlManager.sendAdvertisingId = value
        }

    internal var sendAndroidIdAsAFallback: Boolean
        get() = granularControlManager.sendAndroidIdAsAFallback
        set(value) {
            granularControlManager.sendAndroidIdAsAFallback = value
        }

    internal var sendConsentStrings: Boolean
        get() = regulatoryService.sendConsentStrings
        set(value) {
            regulatoryService.sendConsentStrings = value
        }

    /**
     * The mirror of onlySendContextualSignals: enabling geolocation clears contextual-only, while
     * disabling it changes nothing else.
     */
    internal var sendGeoLocation: Boolean
        get() {
            return locationManager.sendGeoLocation
        }
        set(value) {
            locationManager.sendGeoLocation = value
            if (value) {
                granularControlManager.onlySendContextualSignals = false
            }
        }

    /**
     * Adds a reason separate from the background one, so resumePausedAd removes only this reason
     * and an app-in-background pause stays in place.
     */
    internal fun pauseAd() {
        pauseManager.addPauseReason(PauseAdEnum.PauseMethodCalled)
    }

    /**
     * In background mode leaving the foreground does not pause playback; otherwise the player is
     * marked lifecycle-paused and the background reason is added.
     */
    internal fun pauseLifeCycle() {
        if (evtavioSettings.backgroundModeEnabled) {
            return
        }

        playbackManager.lifeCyclePaused = true
        pauseManager.addPauseReason(PauseAdEnum.AppInBackground)
    }

    /**
     * Unsubscribes every component's internal callbacks, closes the frequency cap, error handler,
     * cache and session builder, then clears the cached instance so the next getInstance builds a
     * fresh manager.
     */
    fun release() {
        callbackManager.unsubscribeInternalCallbacks()
        playbackManager.unsubscribeCallbacks()
        deviceManager.unsubscribeCallbacks()
        adUiManager.unsubscribeCallbacks()
        trackingEventManager.unsubscribeCallbacks()
        openMeasurementManager.unsubscribeCallbacks()
        adManager.unsubscribeCallback()
        frequencyCapService.close()
        errorHandler.close()
        cacheManger.cleanup()
        sessionBuilder.close()
        instance = null
    }

    fun removeCallbacks(observer: IEvtavioCallback) {
        callbackManager.unsubscribeCallbacks(observer)
    }

    /**
     * The advertising-id attempt is wrapped so a failure there is only logged and the ad request
     * still goes ahead with the current isTestAds value.
     */
    internal fun <T : AdConfiguration> requestAndPlayAd(
        context: Context,
        adUnitId: String,
        configuration: T?,
        moment: Moment?
    ) {
        try {
            determineAdvertisingInfo()
        } catch (ex: Exception) {
            amDebug.log("Failed to get Advertising id: ${ex.message}")
        }

        adManager.requestAndPlayAdSegment(context, configuration, isTestAds, adUnitId, moment)
    }

    /**
     * Same background-mode rule as pauseLifeCycle; focus is restored on the device manager before
     * the background pause reason is removed.
     */
    internal fun resumeLifeCycle() {
        if (evtavioSettings.backgroundModeEnabled) {
            return
        }
        deviceManager.onApplicationFocusRestored()
        pauseManager.removePauseReason(PauseAdEnum.AppInBackground)
    }

    internal fun resumePausedAd() {
        pauseManager.removePauseReason(PauseAdEnum.PauseMethodCalled)
    }

    fun setCallbacks(observer: IEvtavioCallback) {
        callbackManager.subscribePublicCallback(observer)
    }

    /**
     * Only a loaded ad that is not yet skippable is refused; when no audio ad is loaded the skip
     * request still goes to the ad manager.
     */
    internal fun skipAd() {
        val audioAd = playbackManager.getAudioAd()
        if (audioAd != null) {
            if (!audioAd.isSkippable) {
                amDebug.log("Skip request denied: Ad not yet eligible for skipping.")
                return
            }
        }
        adManager.skipAd()
    }

    /**
     * maxAds may be null; the caching manager decides what null means.
     */
    internal fun startPreloading(adUnitId: String, maxAds: Int?) {
        cacheManger.startPreloading(adUnitId, maxAds)
    }

    internal fun stopAd() {
        adManager.stopAd()
    }

    internal companion object {
        /**
         * Volatile lets the unsynchronized read in getInstance see an instance published by
         * another thread; the suppression is needed because the instance holds a Context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: EvtavioPluginManager? = null

        /**
         * Default arguments are evaluated on every call, even when a cached instance is returned,
         * and all arguments are ignored once an instance exists. The settings default copies
         * bundleId, apiKey and backgroundModeEnabled, and the advertising-id default uses that
         * settings object.
         */
        fun getInstance(
            context: Context,
            exoPlayerView: IExoPlayerView,
            handler: Handler,
            amDebug: IAMDebug,
            permissionUtility: IPermissionUtility,
            apiKey: String,
            bundleId: String?,
            backgroundModeEnabled: Boolean = false,
            config: EvtavioConfig?,
            regulatoryService: IRegulatoryService = RegulatoryService(context),
            pauseManager: IAdPauseManager = AdPauseManager(),
            deviceId: String = DeviceSettingsUtils().getDeviceId(context, amDebug) ?: "",
            networkModule: NetworkModule = NetworkModule(context, amDebug),
            sdkVersion: String = "10.4.0",
            evtavioSettings: EvtavioSettings = EvtavioSettings().apply {
                this.bundleId = bundleId
                this.apiKey = apiKey
                this.backgroundModeEnabled = backgroundModeEnabled
            },
            advertisingIdUtility: IAdvertisingIdUtility = AdvertisingIdUtility(
                evtavioSettings,
                amDebug
            ),
            sharedPreferencesUtility: SharedPreferencesUtility = SharedPreferencesUtility(context),
        ): EvtavioPluginManager {
            // Fast path without locking for the common case where the manager already exists.
            instance?.let {
                return it
            }

            // Double-checked locking: the instance is read again inside the lock so two threads
            // racing past the fast path construct only one manager.
            return synchronized(this) {
                instance ?: EvtavioPluginManager(
                    context,
                    exoPlayerView,
                    handler,
                    amDebug,
                    permissionUtility,
                    backgroundModeEnabled,
                    regulatoryService,
                    pauseManager,
                    deviceId,
                    networkModule,
                    sdkVersion,
                    evtavioSettings,
                    advertisingIdUtility,
                    sharedPreferencesUtility,
                    config,
                ).also { instance = it }
            }
        }
    }
}
