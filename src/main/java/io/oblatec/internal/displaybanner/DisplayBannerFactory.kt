/*
 * Builds display banner ad units. createDefault assembles the collaborators once, including event
 * tracking, bid request use cases, the network stack, the OMID session factory and config-backed
 * view params, and returns a factory. Each create call then builds one DisplayBannerAdUnit bound
 * to an Activity and a placement ID. Collaborators held in fields are shared by every unit the
 * factory makes. create builds fresh per-unit objects: the view, activity holder, ad info cache,
 * state holder, listener store and job registry. The coroutine scope given to createDefault is
 * handed to every unit.
 */
package io.oblatec.internal.displaybanner

import android.app.Activity
import android.content.Context
import io.oblatec.internal.adcontrol.PlacementConfigParser
import io.oblatec.internal.appkey.AppKeyHolder
import io.oblatec.internal.bannerconfig.AdViewParams
import io.oblatec.internal.bidrequest.GenerateBidRequestUseCase
import io.oblatec.internal.bidrequest.MakeDisplayBannerBidRequestUseCase
import io.oblatec.internal.config.ConfigManager
import io.oblatec.internal.converter.BodyConverterFactory
import io.oblatec.internal.coroutines.JobRegistry
import io.oblatec.internal.coroutines.SupervisedScope
import io.oblatec.internal.impression.ImpressionMapper
import io.oblatec.internal.loadfail.ErrorMapper
import io.oblatec.internal.logging.SdkLogger
import io.oblatec.internal.logging.SdkLoggerImpl
import io.oblatec.internal.network.ConnectivityChecker2
import io.oblatec.internal.network.NetworkManager
import io.oblatec.internal.network.OblatecSdkApi
import io.oblatec.internal.obstruction.OmidJsProvider
import io.oblatec.internal.obstruction.OmidSessionFactory
import io.oblatec.internal.obstruction.ResourceProvider
import io.oblatec.internal.obstruction.VerificationResourceProvider
import io.oblatec.internal.omsdk.OmSdkSessionManager
import io.oblatec.internal.personalinfo.PersonalInfo
import retrofit2.Retrofit
import io.oblatec.internal.session.SessionManager
import io.oblatec.internal.tracking.EventTrackingManager
import io.oblatec.internal.ui.DefaultDispatcherProvider
import io.oblatec.internal.ui.DeviceClock
import io.oblatec.internal.viewability.ViewabilityTracker
import io.oblatec.internal.viewability.ViewabilityTrackerFactory
import io.oblatec.sdk.displaybanner.listener.DisplayListenerStore
import io.oblatec.sdk.internal.privacy.ClientMetadata
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * The default SupervisedScope applies only when a caller constructs the factory directly and omits
 * the scope. createDefault always passes its own.
 */
internal class DisplayBannerFactory(
    private val displayBannerConfig: AdViewParams,
    private val displayBannerViewFactory: DisplayBannerFactory2,
    private val urlLauncher: UrlLauncher,
    private val activityProviderFactory: ActivityHolderFactory,
    private val adInfoCacheProviderFactory: AdInfoCacheProviderFactory,
    private val displayBannerAdUnitStateProviderFactory: AdUnitStateHolderFactory,
    private val coroutineScope: CoroutineScope = SupervisedScope(),
    private val displayOmSdkFactory: OmidSessionFactory,
    private val logger: SdkLogger,
    private val networkChecker: ConnectivityChecker2,
    private val viewabilityTrackerFactory: ViewabilityTrackerFactory,
    private val eventTracker: AdEventTracker,
    private val applicationStateProvider: ApplicationStateProvider,
    private val displayBannerTrackingMapper: ImpressionMapper,
    private val configManager: ConfigManager,
    private val sessionManager: SessionManager,
    private val personalInfo: PersonalInfo
) {

    /**
     * Returns the unit as AdParams. Every call yields a new unit, even for a repeated placement
     * ID, so two calls with the same ID give two units with separate state holders and caches.
     */
    fun create(activity: Activity, placementID: String): AdParams {
        val displayBannerAdView = displayBannerViewFactory.create(activity)

        // The activity is set on a fresh holder here, so the holder passed to the unit already
        // carries this activity.
        val adUnitActivityProvider = activityProviderFactory.create().apply { this.activity = activity }

        // The listener store, OM SDK session manager, error mapper, job registry and viewability
        // tracker are created inline for each unit. The logger, scope, network checker, event
        // tracker and the config, session and personal info managers are shared across units.
        return DisplayBannerAdUnit(
            config = displayBannerConfig,
            placementId = placementID,
            bannerAdView = displayBannerAdView,
            activityHolder = adUnitActivityProvider,
            cacheAdInfoHolder = adInfoCacheProviderFactory.create(),
            adUnitStateHolder = displayBannerAdUnitStateProviderFactory.create(),
            callbackController = DisplayListenerStore.Base(),
            coroutineScope = coroutineScope,
            displayOmSdkSessionManager = OmSdkSessionManager.DefaultOmSdkSessionManager(displayOmSdkFactory, logger),
            logger = logger,
            errorMapper = ErrorMapper.ErrorMapperImpl(),
            jobRegistry = JobRegistry.SingeThreadJobRegistry(),
            networkChecker = networkChecker,
            urlLauncher = urlLauncher,
            viewabilityTracker = ViewabilityTracker.DefaultViewabilityTracker(viewabilityTrackerFactory),
            adEventTracker = eventTracker,
            applicationStateProvider = applicationStateProvider,
            impressionMapper = displayBannerTrackingMapper,
            configManager = configManager,
            sessionManager = sessionManager,
            personalInfo = personalInfo
        )
    }

    internal companion object {

        /**
         * Wires the default object graph. The config, session and personal info managers, the
         * connectivity checker and the tracking manager come from the caller and are reused.
         * Everything else is created here once per factory.
         */
        fun createDefault(
            coroutineScope: CoroutineScope,
            configManager: ConfigManager,
            sessionManager: SessionManager,
            personalInfoManager: PersonalInfo,
            clientMetadata: ClientMetadata,
            networkChecker: ConnectivityChecker2,
            eventTrackingManager: EventTrackingManager,
            appKey: String,
            bundleId: String,
            context: Context
        ): DisplayBannerFactory {
            val viewabilityTrackerFactory = ViewabilityTrackerFactory.DefaultViewabilityTrackerFactory()
            // Clock is built from a lambda, so each timestamp is read from DeviceClock when the
            // tracker asks for it, not captured once here.
            val deviceTimeProvider: Clock = Clock { currentDeviceTime() }
            val adEventTracker = AdEventTracker(
                eventTrackingManager,
                configManager,
                deviceTimeProvider
            )
            // The same AdViewParams instance feeds the banner view factory, the ad info cache
            // factory and every unit, so all of them read from one ConfigManager-backed object.
            val displayBannerConfig = AdViewParams.DefaultAdViewParams(configManager)
            val applicationStateProvider = SessionApplicationStateProvider()
            val impressionMapper = ImpressionMapper.ImpressionMapperImpl(
                sessionManager = sessionManager,
                personalInfoManager = personalInfoManager
            )

            // The app key is assigned before the holder reaches the bid request use case.
            val appKeyHolder = AppKeyHolder().apply { this.appKey = appKey }
            // SdkLoggerImpl is referenced without a constructor call, so one logger object is
            // shared by the OMID providers, the session managers and all units.
            val sdkLogger = SdkLoggerImpl

            val displayBannerViewFactory = DisplayBannerFactory2.DefaultDisplayBannerFactory(displayBannerConfig)
            val urlLauncher = UrlLauncher.FeatureTypeMapping()
            val activityProviderFactory = ActivityHolderFactory.DefaultActivityHolderFactory()
            val generateBidRequestUseCase = GenerateBidRequestUseCase(
                personalInfoManager,
                clientMetadata,
                sessionManager
            )

            // A single Retrofit instance, with the SDK's body converter and a new OkHttpClient,
            // backs both the generated OblatecSdkApi and NetworkManager, which also receives the
            // Retrofit object itself.
            val retrofit = Retrofit.Builder()
                .baseUrl("https://example.com/")
                .addConverterFactory(BodyConverterFactory.create())
                .client(OkHttpClient())
                .build()

            val networkManager = NetworkManager(retrofit.create(OblatecSdkApi::class.java), retrofit)
            val makeBidRequestUseCase = MakeDisplayBannerBidRequestUseCase(
                networkManager = networkManager,
                appKeyHolder = appKeyHolder,
                appBundle = bundleId
            )

            val placementConfigParser = PlacementConfigParser.DefaultPlacementConfigParser()
            val displayMetricsProvider = DisplayMetricsProvider.SystemDisplayMetricsProvider()
            // Bid request generation and execution, placement config parsing and display metrics
            // are bundled into the ad info cache factory. Each unit gets its own cache from it
            // through create.
            val adInfoCacheProviderFactory = AdInfoCacheProviderFactory.DefaultAdInfoCacheProviderFactory(
                generateBidRequestUseCase = generateBidRequestUseCase,
                makeBidRequestUseCase = makeBidRequestUseCase,
                placementConfigParser = placementConfigParser,
                adViewParams = displayBannerConfig,
                displayMetricsProvider = displayMetricsProvider
            )
            val displayBannerAdUnitStateProviderFactory = AdUnitStateHolderFactory.DefaultAdUnitStateHolderFactory()

            val dispatcherProvider = DefaultDispatcherProvider()
            val scriptResourceProvider = ResourceProvider.ContextResourceProvider(context)
            // The OMID JS provider gets its own ContextResourceProvider over the same context.
            // scriptResourceProvider goes separately to the session factory.
            val omidJsProvider = OmidJsProvider.OmidJsProviderImpl(
                scriptResourceProvider = ResourceProvider
                    .ContextResourceProvider(context),
                logger = sdkLogger
            )
            val verificationResourceProvider = VerificationResourceProvider.VerificationResourceProviderImpl(
                logger = sdkLogger
            )
            // The session factory combines script, OMID JS and verification resources. create
            // wraps it in a new DefaultOmSdkSessionManager for each unit.
            val factory = OmidSessionFactory.OmidSessionFactoryImpl(
                logger = sdkLogger,
                dispatcherProvider = dispatcherProvider,
                resourceProvider = scriptResourceProvider,
                omidJsProvider = omidJsProvider,
                omidResourceProvider = verificationResourceProvider
            )

            return DisplayBannerFactory(
                coroutineScope = coroutineScope,
                displayBannerConfig = displayBannerConfig,
                displayBannerViewFactory = displayBannerViewFactory,
                urlLauncher = urlLauncher,
                activityProviderFactory = activityProviderFactory,
                adInfoCacheProviderFactory = adInfoCacheProviderFactory,
                displayBannerAdUnitStateProviderFactory = displayBannerAdUnitStateProviderFactory,
                displayOmSdkFactory = factory,
                logger = sdkLogger,
                networkChecker = networkChecker,
                viewabilityTrackerFactory = viewabilityTrackerFactory,
                eventTracker = adEventTracker,
                applicationStateProvider = applicationStateProvider,
                displayBannerTrackingMapper = impressionMapper,
                configManager = configManager,
                sessionManager = sessionManager,
                personalInfo = personalInfoManager
            )
        }

        /**
         * Kept as a function so the Clock lambda calls DeviceClock.getDeviceTime on every read.
         */
        private fun currentDeviceTime() = DeviceClock.getDeviceTime()
    }
}
