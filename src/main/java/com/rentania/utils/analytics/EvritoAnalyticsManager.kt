/*
 * Queues analytics events locally and uploads them in batches. Each public send method builds an
 * AnalyticsEvent stamped with sessionId and adds named parameters. It then passes the event to
 * sendEvent, which inserts it into the analytics repository on the app coroutine scope and then
 * calls push. push takes up to 1000 queued events, or an earlier batch whose send failed. It maps
 * and signs them through IngaEventMapper, posts them to ingaServer, and deletes them only on
 * success. A loop started at construction forces a push every 60 seconds; other pushes wait until
 * 60 seconds have passed since lastPushTime.
 */
package com.rentania.utils.analytics

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import ads.InterstitialInfo
import ads.InterstitialReason
import ads.RewardLocation
import api.LoginNetwork
import com.appsflyer.AppsFlyerLib
import app.di4.MainComponent
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.ConsentMode
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.api.RequestTicket
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecLocation
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseType
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.market.downloader.SingleImageDownloadAnalyticsData
import com.rentania.mpuzzle.android.social.helpers.SocialSource
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.mpuzzle.database.AnalyticsEventRepository
import com.rentania.mpuzzle.database.DBEvritoAnalyticsRepositoryImpl
import com.rentania.mpuzzle.database.DatabaseUtils
import com.rentania.utils.AppContext
import com.rentania.utils.HashUtils
import com.rentania.utils.LocalizationHelper
import com.rentania.utils.StringUtils
import com.rentania.utils.TimeUtils
import com.rentania.utils.ValidationUtils
import com.rentania.utils.ValueAction
import com.rentania.utils.ad.provider.AdFailReason
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.configflow.ConfigFlow
import com.rentania.utils.configflow.FlowSource
import com.rentania.utils.formatUS
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.UserRegisterDataHolder
import app.device.FpsMonitor
import app.device.NetworkUtils
import app.device.ScreenUtils
import app.analytics.AdPlacement
import app.analytics.ContentSource
import app.analytics.EventAnalyticsData
import app.analytics.EventOutcome
import app.analytics.InteractionType2
import app.analytics.RewardCategory
import app.puzzle.mode.GameMode
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.leaderboard.TournamentProfileType
import timber.log.Timber
import app.pattern.Difficulty
import app.pattern.GroupingConfig
import app.pattern.PatternType
import app.photo.PhotoSource
import retrofit2.HttpException
import app.rewards.SharePlatform
import app.showcase.ShowcaseSectionType
import app.analytics3.AnalyticsEvent
import app.analytics3.PromptChoice
import app.model.unlock.UnlockInfo

/**
 * Only getInstance can construct this. Construction has side effects: it derives a fresh session
 * id and launches the auto-push loop on the app coroutine scope.
 */
class EvritoAnalyticsManager private constructor() {
    /**
     * Local queue of events waiting for upload: sendEvent inserts into it, push reads batches,
     * stamps their send time and deletes what the server accepted.
     */
    private val database: AnalyticsEventRepository = DBEvritoAnalyticsRepositoryImpl(AppContext.getInstance().appContext)
    private val appContext: Context = AppContext.getInstance().appContext
    @JvmField
    val sessionId: String
    private val evritoApi: ApiServers
    private val xsfAuthStorage: UserRegisterDataHolder
    private val appSettings: GameSettings
    private val loginData: LoginDataStorage
    private val coroutineScope: CoroutineScope
    /**
     * Milliseconds of the last push that finished without a caught exception, or of the last
     * succeed call. Starting at 0 means the first non-forced push always passes the interval
     * check.
     */
    private var lastPushTime: Long = 0
    /**
     * Serializes push so only one coroutine at a time picks a batch, stamps its send time and
     * posts it; without it two concurrent pushes could pick up the same queued events.
     */
    private val pushMutex = Mutex()
    /**
     * True only while a push body runs under the mutex; the finally block resets it even when the
     * send throws.
     */
    @Volatile private var isPushing = false
    /**
     * Set by sendAppStartedEvent and read by sendAppClosedEvent; if the closed event is sent
     * first, SessionTime is measured from 0 rather than from session start.
     */
    private var sessionStartTime: Long = 0

    init {
        // The application context must implement MainComponent, or this cast throws
        // ClassCastException during construction.
        val diProvider = appContext as MainComponent
        // MD5 of the ANDROID_ID string concatenated with the current time in milliseconds, so the
        // id differs per construction even on the same device.
        sessionId = HashUtils.md5(
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) + System.currentTimeMillis()
        )
        evritoApi = diProvider.evritoApi
        xsfAuthStorage = diProvider.xsfAuthStorage
        appSettings = diProvider.appSettings
        loginData = diProvider.loginData
        coroutineScope = diProvider.provideAppCoroutineScope

        // The first push happens immediately, before the first delay; it still returns early when
        // there is no market id or no network, leaving events queued.
        coroutineScope.launch {
            val intervalSeconds = 60L
            startAutoPush(intervalSeconds)
        }
    }

    /**
     * Shared by purchase and refund events. TransactionID and EventName are added only when
     * present, and BoostNumber only when above 0, so a boostNumber of 0 or -1 produces no
     * BoostNumber. Price is parsed by StringUtils.parsePrice from the description's price string,
     * while Currency is passed through as given.
     */
    private fun createEvent(eventName: String, description: InAppPurchaseDescription): AnalyticsEvent {
        return AnalyticsEvent(eventName, sessionId).apply {
            description.orderId?.let {
                addParam(EvritoAnalyticsEventParameter("TransactionID", it))
            }
            addParam(EvritoAnalyticsEventParameter("InAppID", description.productId))
            addParam(EvritoAnalyticsEventParameter("Type", description.purchaseType.type))
            addParam(EvritoAnalyticsEventParameter("Price", StringUtils.parsePrice(description.price)))
            addParam(EvritoAnalyticsEventParameter("Currency", description.currency))

            description.eventName?.let {
                addParam(EvritoAnalyticsEventParameter("EventName", it))
            }

            if (description.boostNumber > 0) {
                addParam(EvritoAnalyticsEventParameter("BoostNumber", description.boostNumber))
            }
        }
    }

    /**
     * Exhaustive when over EventOutcome with no else, so adding an enum value fails compilation
     * until it gets a label here. The labels are the sent spellings, e.g. TIMEOUT becomes
     * "TimeOut".
     */
    private fun eventFinishReasonName(eventFinishReason: EventOutcome): String {
        return when (eventFinishReason) {
            EventOutcome.COMPLETED -> "Completed"
            EventOutcome.TIMEOUT -> "TimeOut"
        }
    }

    /**
     * Turns RewardCategory into the EventType value used by every event-related event. Labels do
     * not follow the enum names: COLLECT is sent as "Gardener" and SEASON_PASS as "BeldaVex".
     * Renaming an enum constant therefore leaves the sent label unchanged, and editing a label
     * here changes the value sent. Exhaustive, like eventFinishReasonName.
     */
    private fun eventTypeName(eventType: RewardCategory): String {
        return when(eventType) {
            RewardCategory.COLLECT -> "Gardener"
            RewardCategory.RECIPE -> "SweetWeekend"
            RewardCategory.CHARITY -> "Charity"
            RewardCategory.DECOR -> "Location"
            RewardCategory.CHRISTMAS_ADVENT -> "ChristmasAdvent"
            RewardCategory.SPECIAL -> "SpecialEvent"
            RewardCategory.SEASON_PASS -> "BeldaVex"
        }
    }

    /**
     * Groups purchase types into the CurrencyType value, with all five offer variants becoming
     * "Offer". Any type not listed, such as RESTORED, returns null, and the caller then omits
     * CurrencyType.
     */
    private fun purchaseMethodName(purchaseMethod: BillingHelper.PurchaseType): String? {
        return when(purchaseMethod) {
            BillingHelper.PurchaseType.MONEY -> "Money"
            BillingHelper.PurchaseType.BIG_OFFER,
            BillingHelper.PurchaseType.NON_PAYERS_OFFER,
            BillingHelper.PurchaseType.STARTED_OFFER_1,
            BillingHelper.PurchaseType.STARTED_OFFER_2,
            BillingHelper.PurchaseType.STARTED_OFFER_3 -> "Offer"
            BillingHelper.PurchaseType.SUBSCRIBE -> "Subscriber"
            BillingHelper.PurchaseType.COINS -> "Coins"
            BillingHelper.PurchaseType.FREE -> "Free"
            else -> null
        }
    }

    /**
     * Maps how the event store was reached; exhaustive, so a new InteractionType2 value must be
     * given a label here.
     */
    private fun storeVisitFromName(storeVisitFrom: InteractionType2): String {
        return when (storeVisitFrom) {
            InteractionType2.BUTTON -> "Button"
            InteractionType2.SCROLL -> "Scroll"
        }
    }

    /**
     * Uploads one batch. It returns without sending when there is no market id, when offline, when
     * a push is mid-flight, or when not forced and less than PUSH_INTERVAL_MS has passed.
     * Otherwise it sends either the stored failed batch or up to 1000 fresh events. Only
     * InterruptedException, IOException and HttpException are caught and printed; other exceptions
     * leave push, with isPushing still reset by finally.
     */
    private suspend fun push(force: Boolean) {
        withContext(Dispatchers.IO) {
            // Runs after the switch to Dispatchers.IO, so the repository and network work below
            // never happens on the main thread.
            DatabaseUtils.exceptionOnMainThread()
            // Evaluated before waiting for the lock, from lastPushTime at entry. Example: last
            // push at 100000 ms and now 150000 ms gives 50000 < 60000, so a non-forced push
            // returns at the check below.
            val sendByTime = System.currentTimeMillis() - lastPushTime >= PUSH_INTERVAL_MS
            pushMutex.withLock {
                val marketId = loginData.marketIdKey
                // marketId is a required argument of the upload call, so nothing is sent without
                // it; events stay queued until onLoginDataUpdated or a later push finds one.
                if (marketId.isEmpty()) return@withContext
                // && binds tighter than ||, so this reads: offline, or (not forced and interval
                // not yet passed). A forced push ignores the interval but never the network check.
                if (!NetworkUtils.isInternetAvailable() || !force && !sendByTime) return@withContext
                if (isPushing) return@withContext

                try {
                    isPushing = true
                    // Read on each push; it must be non-null, since it is used for every event
                    // signature in the batch.
                    val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)
                    val deviceId = appSettings.deviceId
                    // Empty string when the user has no registration data yet; the batch is still
                    // sent.
                    val globalId = xsfAuthStorage.userRegisterData?.userUid ?: ""

                    // A batch whose sending failed earlier is retried with its original send time
                    val failedEvents = database.queryLastSendFailEvents()
                    val sendTime: Long
                    val events: List<AnalyticsEvent>
                    // No earlier failed batch, so a fresh one is stamped. Each event gets the same
                    // sendTime and is written back before sending. A batch later returned by
                    // queryLastSendFailEvents carries that time as its first value.
                    if (failedEvents == null) {
                        sendTime = System.currentTimeMillis()
                        // At most 1000 events go in one request; larger queues drain over several
                        // pushes.
                        events = database.queryEvents(1000)
                        if (events.isNotEmpty()) {
                            events.forEach { it.sendTime = sendTime }
                            database.updateEvents(events)
                        }
                    } else {
                        // Reusing the stored time means the retried request carries the same
                        // timestamp argument as the first attempt.
                        sendTime = failedEvents.first.toLong()
                        events = failedEvents.second
                    }

                    // With nothing queued no request is made, but lastPushTime is still updated
                    // below.
                    if (events.isNotEmpty()) {
                        val data = IngaEventMapper.mapEventsList(
                            events,
                            sessionId,
                            appsflyerId!!,
                            deviceId,
                            globalId,
                            loginData,
                        )
                        // sendTime is passed as a decimal string next to marketId.
                        val response =
                            evritoApi.ingaServer.sendEventsAsync(data, marketId, sendTime.toString())
                        // Events are deleted only after a successful response; on failure they
                        // stay stored with their sendTime.
                        if (response.isSuccess()) database.deleteEvents(events)
                    }
                    // Also reached when the response was unsuccessful or the queue empty, so any
                    // completed attempt restarts the 60-second interval. A caught exception skips
                    // this line, so the next non-forced push is not held back.
                    lastPushTime = System.currentTimeMillis()
                } catch (exception: InterruptedException) {
                    exception.printStackTrace()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                } catch (exception: HttpException) {
                    exception.printStackTrace()
                } finally {
                    // Cleared in every outcome so one failed send cannot block later pushes.
                    isPushing = false
                }
            }
        }
    }

    /**
     * Common builder for NewGameStarted and GameFinished. Caller-specific params go first, then
     * PackID, PuzzleID and Duration when non-null, then difficulty, rotation, puzzle status, mode
     * and scale type. ScaleType is added even when null, and GameScreenOrientation is always
     * "Landscape". SortingPieces is 1 whenever a grouping config is given and absent otherwise.
     */
    private fun sendGameEvent(
        name: String,
        params: ArrayList<EvritoAnalyticsEventParameter>?,
        typePuzzle: GameMode,
        difficulty: Difficulty,
        assemblyTime: Long?,
        newGame: Boolean,
        packageId: String?,
        puzzleId: String?,
        sectorSchemeType: String?,
        eventData: EventAnalyticsData?,
        piecesSortingData: GroupingConfig?
    ) {
        val event = AnalyticsEvent(name, sessionId).apply {
            params?.let { addParams(it) }
            packageId?.let { addParam(EvritoAnalyticsEventParameter("PackID", it)) }
            puzzleId?.let { addParam(EvritoAnalyticsEventParameter("PuzzleID", it)) }
            assemblyTime?.let { addParam(EvritoAnalyticsEventParameter("Duration", it)) }
            addParam(
                EvritoAnalyticsEventParameter(
                    "SlicingType",
                    PackageFilter.getPatternTypeAnalyticsName(difficulty.patternType)
                )
            )
            addParam(EvritoAnalyticsEventParameter("Difficulty", difficulty.difficultyLevel.pieces))
            addParam(EvritoAnalyticsEventParameter("Rotation", PackageFilter.getGameRotation(difficulty.rotation)))
            addParam(EvritoAnalyticsEventParameter("PuzzleStatus", PackageFilter.getGameStatus(newGame)))
            addParam(EvritoAnalyticsEventParameter("TypeOfPuzzle", typePuzzle.toString()))
            addParam(EvritoAnalyticsEventParameter("ScaleType", sectorSchemeType))
            addParam(EvritoAnalyticsEventParameter("GameScreenOrientation", "Landscape"))
            eventData?.let { eventData ->
                addParam(EvritoAnalyticsEventParameter("EventType", eventTypeName(eventData.type)))
                addParam(EvritoAnalyticsEventParameter("EventName", eventData.name))
            }
            piecesSortingData?.let {
                addParam(EvritoAnalyticsEventParameter("SortingPieces", 1))
            }
        }

        sendEvent(event)
    }

    /**
     * Runs until the scope's job is cancelled. Each round forces a push, then sleeps interval ×
     * 1000 ms, e.g. 60 × 1000 = 60000 ms. Since the push is forced, lastPushTime never delays it.
     */
    private suspend fun startAutoPush(eventsAutoPushInterval: Long) {
        while (coroutineContext.isActive) {
            push(true)
            delay(1000 * eventsAutoPushInterval)
        }
    }

    /**
     * Records ad impression metadata with snake_case keys. revenue defaults to 0.0 rather than
     * null, so it is sent unless the caller passes null explicitly; the other optional fields are
     * omitted when null.
     */
    fun sendAdInfoEvent(
        format: String,
        adUnitId: String,
        networkName: String,
        networkPlacement: String? = null,
        creativeId: String? = null,
        dspName: String? = null,
        revenue: Double? = 0.0,
        revenuePrecision: String? = null
    ) {
        sendEvent(
            AnalyticsEvent(
                "AdInfo",
                sessionId
            ).apply {
                addParam(EvritoAnalyticsEventParameter("format", format))
                addParam(EvritoAnalyticsEventParameter("unit_identifier", adUnitId))
                addParam(EvritoAnalyticsEventParameter("network_name", networkName))
                networkPlacement?.also { addParam(EvritoAnalyticsEventParameter("network_placement", it)) }
                creativeId?.also { addParam(EvritoAnalyticsEventParameter("creative_identifier", it)) }
                dspName?.also { addParam(EvritoAnalyticsEventParameter("dsp_name", it)) }
                revenue?.also { addParam(EvritoAnalyticsEventParameter("revenue", it)) }
                revenuePrecision?.also { addParam(EvritoAnalyticsEventParameter("revenue_precision", it)) }
            }
        )
    }

    /**
     * Only NEW_USER_SOLVED notifications get an id chosen by time rank: H10 gives 33, rising to 37
     * for H20, and NOTHING gives 0. Every other type returns its own id. Example: NEW_USER_SOLVED
     * at H16 yields 35.
     */
    fun analyticsIdByNotificationInfo(notificationType: MarketingNotificationType, timeRank: TimeRank): Int {
        val id = notificationType.id
        if (notificationType.id == MarketingNotificationType.NEW_USER_SOLVED.id) {
            return when(timeRank) {
                TimeRank.H10 -> 33
                TimeRank.H12 -> 34
                TimeRank.H16 -> 35
                TimeRank.H18 -> 36
                TimeRank.H20 -> 37
                TimeRank.NOTHING -> 0
            }
        }
        return id
    }

    /**
     * Reads the level fresh through the application's MainComponent on each call; suspending
     * callers such as sendAppStartedEvent use this form directly.
     */
    suspend fun getLevel(): Int {
        return (appContext as MainComponent).ticketsLevelManager.getLevelAsync()
    }

    /**
     * Callback form for non-suspending callers. The callback runs later on the app scope, so
     * events built inside it are queued after the caller returns. They may land in the database
     * after events sent later from the same thread.
     */
    fun getLevel(onEnd: ValueAction<Int>) {
        coroutineScope.launch {
            onEnd.call(getLevel())
        }
    }

    /**
     * log is added even when null; Time is the caller's seconds since app start.
     */
    fun sendANRDetected(log: String?, secondsSinceAppStart: Long) {
        val event = AnalyticsEvent(
            "ANR_detected",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("log", log))
            addParam(EvritoAnalyticsEventParameter("Time", secondsSinceAppStart))
        }
        sendEvent(event)
    }

    /**
     * segment_id is omitted when null; test and segment names are always sent.
     */
    fun sendAbTestReceived(testName: String, segmentName: String, segmentId: Long?) {
        val event = AnalyticsEvent(
            "AbTestReceived",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("test_name", testName))
            addParam(EvritoAnalyticsEventParameter("segment_name", segmentName))
            segmentId?.also { addParam(EvritoAnalyticsEventParameter("segment_id", it)) }
        }
        sendEvent(event)
    }

    /**
     * Shares the AdFailed name with sendAudioAdFailedEvent. Type and Fail come from the enums'
     * analyticsValue and are always present; location, reason, network and failCode are added only
     * when non-null.
     */
    fun sendAdFailedEvent(
        format: AdFormat,
        location: RewardLocation?,
        reason: InterstitialReason?,
        network: String?,
        failType: AdFailReason,
        failCode: Int?
    ) {
        val event = AnalyticsEvent(
            "AdFailed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Type", format.analyticsValue))
            location?.also { addParam(EvritoAnalyticsEventParameter("Location", it.value)) }
            reason?.also { addParam(EvritoAnalyticsEventParameter("Reason", it.value)) }
            network?.also { addParam(EvritoAnalyticsEventParameter("Network", it)) }
            addParam(EvritoAnalyticsEventParameter("Fail", failType.analyticsValue))
            failCode?.also { addParam(EvritoAnalyticsEventParameter("FailCode", it)) }
        }
        sendEvent(event)
    }

    /**
     * Reports the ad loader dialog as LoadingAds while an ad was loading, otherwise as NoAds.
     */
    fun sendAdLoaderClosed(isAdLoading: Boolean, isContinue: Boolean) {
        sendDialogClosed(dlgName = if (isAdLoading) "LoadingAds" else "NoAds", isContinue = isContinue)
    }

    /**
     * Each optional field is skipped when null; FromLocation uses the reward location's value.
     */
    fun sendAdWatchedEvent(location: RewardLocation?, networkName: String?, duration: Long? = null, revenue: Double? = null) {
        val event = AnalyticsEvent(
            "AdWatched",
            sessionId
        ).apply {
            location?.also { addParam(EvritoAnalyticsEventParameter("FromLocation", it.value)) }
            networkName?.also { addParam(EvritoAnalyticsEventParameter("Network", it)) }
            duration?.also { addParam(EvritoAnalyticsEventParameter("Duration", it)) }
            revenue?.also { addParam(EvritoAnalyticsEventParameter("Revenue", it)) }
        }
        sendEvent(event)
    }

    /**
     * ServerAdPopupId is always attached, even when null, and target_app_id only when
     * ValidationUtils reports it non-empty. The list becomes an array spread into the vararg of
     * sendDialogClosed.
     */
    fun sendAdsPopupDialogClosed(dlgName: String?, isContinue: Boolean, serverAdPopupId: String?, targetAppId: String?) {
        val parameters = mutableListOf<EvritoAnalyticsEventParameter>().apply {
            add(EvritoAnalyticsEventParameter("ServerAdPopupId", serverAdPopupId))
            if (!ValidationUtils.isEmpty(targetAppId)) add(EvritoAnalyticsEventParameter("target_app_id", targetAppId))
        }.toTypedArray()

        sendDialogClosed(dlgName, isContinue, *parameters)
    }

    /**
     * SessionTime is whole seconds since sessionStartTime, using integer division: started at
     * 1000000 ms and closed at 1095500 ms gives 95.
     */
    fun sendAppClosedEvent() {
        val event = AnalyticsEvent(
            "ApplicationClosed",
            sessionId
        ).apply {
            val sessionDuration = (System.currentTimeMillis() - sessionStartTime) / 1000
            addParam(EvritoAnalyticsEventParameter("SessionTime", sessionDuration))
        }
        sendEvent(event)
    }

    fun sendAppRatedEvent(starCount: Int) {
        val event = AnalyticsEvent(
            "AppRated",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("StarCount", starCount))
        }
        sendEvent(event)
    }

    /**
     * Sizes arrive as already formatted strings; all eight parameters are added even when a value
     * is null.
     */
    fun sendAppSizeAnalytics(
        appTotalSize: String?,
        cacheSize: String?,
        evritoInternalFolders: String?,
        folderGardenerSize: String?,
        folderSweetWeekendSize: String?,
        folderMusicSize: String?,
        folderPuzzlePackSize: String?,
        folderLogSize: String?
    ) {
        val event = AnalyticsEvent(
            "GetFolderSize",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("FolderSize", appTotalSize))
            addParam(EvritoAnalyticsEventParameter("CacheSize", cacheSize))
            addParam(EvritoAnalyticsEventParameter("ContentSize", evritoInternalFolders))
            addParam(EvritoAnalyticsEventParameter("FolderGardener", folderGardenerSize))
            addParam(EvritoAnalyticsEventParameter("FolderSweetWeekend", folderSweetWeekendSize))
            addParam(EvritoAnalyticsEventParameter("FolderMusic", folderMusicSize))
            addParam(EvritoAnalyticsEventParameter("FolderPuzzlePack", folderPuzzlePackSize))
            addParam(EvritoAnalyticsEventParameter("FolderLog", folderLogSize))
        }
        sendEvent(event)
    }

    /**
     * Suspends because it awaits the level. Besides sending ApplicationStarted it resets
     * sessionStartTime, so SessionTime in sendAppClosedEvent counts from the latest call here.
     */
    suspend fun sendAppStartedEvent(
        deviceId: String?,
        isPostNotificationPermissionGranted: Boolean,
        flow: String?,
        isPiecesRotationEnabled: Boolean?
    ) {
        val performanceType = if (FpsMonitor.isHighFps()) "Strong" else "Weak"

        val displayMetrics = appContext.resources.displayMetrics
        // Sizes in dp come from the current configuration and pixels from displayMetrics, and both
        // sets are sent.
        val dpHeight = appContext.resources.configuration.screenHeightDp.toFloat()
        val dpWidth = appContext.resources.configuration.screenWidthDp.toFloat()
        val screenInches = ScreenUtils.getScreenDiagonal()
        // Buckets the diagonal with exclusive lower bounds: 6.5 inches falls in the 6 to 7 bucket,
        // exactly 7.0 still counts as 6 to 7, and anything up to 4.0 becomes "<=4".
        val screenInchesString = when {
            screenInches > 10.0 -> ">10"
            screenInches > 9.0 -> "9\"-<=10\""
            screenInches > 8.0 -> "8\"-<=9\""
            screenInches > 7.0 -> "7\"-<=8\""
            screenInches > 6.0 -> "6\"-<=7\""
            screenInches > 5.0 -> "5\"-<=6\""
            screenInches > 4.0 -> "4\"-<=5\""
            else -> "<=4"
        }

        sessionStartTime = System.currentTimeMillis()
        val event = AnalyticsEvent(
            "ApplicationStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("ScreenResolution", "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"))
            addParam(EvritoAnalyticsEventParameter("SignedUpWith", loginData.previousLoginType))
            addParam(EvritoAnalyticsEventParameter("ScreenSize", screenInchesString))
            addParam(EvritoAnalyticsEventParameter("DeviceType", appContext.getString(StringResourceIds.device_type)))
            addParam(EvritoAnalyticsEventParameter("density", displayMetrics.density))
            addParam(EvritoAnalyticsEventParameter("HeightPx", displayMetrics.heightPixels))
            addParam(EvritoAnalyticsEventParameter("WidthPx", displayMetrics.widthPixels))
            addParam(EvritoAnalyticsEventParameter("HeightDp", dpHeight))
            addParam(EvritoAnalyticsEventParameter("WidthDp", dpWidth))
            addParam(EvritoAnalyticsEventParameter("EvritoDeviceId", deviceId))
            addParam(EvritoAnalyticsEventParameter("Performance", performanceType))
            addParam(EvritoAnalyticsEventParameter("Localization", LocalizationHelper.lang))
            // Flags in this event are sent as 1 or 0 integers, while events such as GameFinished
            // pass Boolean values directly.
            addParam(EvritoAnalyticsEventParameter("NotificationSubscriber", if(isPostNotificationPermissionGranted) 1 else 0))
            // getLevel suspends inside apply; this is allowed because apply is inline.
            addParam(EvritoAnalyticsEventParameter("Level", getLevel()))
            flow?.let { addParam(EvritoAnalyticsEventParameter("FlowName", it)) }
            isPiecesRotationEnabled?.let { addParam(EvritoAnalyticsEventParameter("RotatingPieces", if(it) 1 else 0)) }
        }
        sendEvent(event)
    }

    /**
     * DeepLink is added only when non-empty and NotificationID only when above 0, so 0 marks a
     * launch without a local notification. The pushID argument is sent under the PushName key.
     */
    fun sendAppStartedFromNotificationEvent(
        deepLink: String?,
        localNotificationId: Int,
        pushNotification: String?,
        pushID: String?
    ) {
        val event = AnalyticsEvent(
            "AppStartedFromNotification",
            sessionId
        ).apply {
            if (!deepLink.isNullOrEmpty()) {
                addParam(EvritoAnalyticsEventParameter("DeepLink", deepLink))
            }
            if (localNotificationId > 0) {
                addParam(EvritoAnalyticsEventParameter("NotificationID", localNotificationId))
            }
            pushNotification?.also { addParam(EvritoAnalyticsEventParameter("PushNotification", it)) }
            pushID?.also { addParam(EvritoAnalyticsEventParameter("PushName", it)) }
        }
        sendEvent(event)
    }

    /**
     * Format is always Photo; Type is the share platform's value.
     */
    fun sendAssembledPuzzleShared(sharingType: SharePlatform) {
        val event = AnalyticsEvent(
            "AssembledPuzzleShared",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Type", sharingType.value))
            addParam(EvritoAnalyticsEventParameter("Format", "Photo"))
        }
        sendEvent(event)
    }

    /**
     * Same event name as sendAdFailedEvent, told apart by Type being fixed to Audio; no Location,
     * Reason or FailCode is sent.
     */
    fun sendAudioAdFailedEvent(network: String?, failType: AdFailReason? = null) {
        val event = AnalyticsEvent(
            "AdFailed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Type", "Audio"))
            network?.also { addParam(EvritoAnalyticsEventParameter("Network", it)) }
            failType?.also { addParam(EvritoAnalyticsEventParameter("Fail", it.analyticsValue)) }
        }
        sendEvent(event)
    }

    @JvmOverloads
    fun sendButtonPressed(buttonName: String?, location: String? = null) {
        val event = AnalyticsEvent(
            "ButtonPressed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Name", buttonName))
            location?.also { addParam(EvritoAnalyticsEventParameter("Location", it)) }
        }
        sendEvent(event)
    }

    /**
     * Sent under the name EventLevelUp. EventType, EventName and EventCounter are always present;
     * every other argument defaults to null and is then omitted, and premium is sent as 1 or 0.
     */
    fun sendCheckpointReachedEvent(data: EventAnalyticsData, levelNumber: Int? = null, stageId: Int? = null, rewardPackId: String? = null, rewardCoins: Int? = null, premium: Boolean? = null, duration: Long? = null) {
        val event = AnalyticsEvent(
            "EventLevelUp",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.type)))
            addParam(EvritoAnalyticsEventParameter("EventName", data.name))
            levelNumber?.also { addParam(EvritoAnalyticsEventParameter("LevelNumber", it)) }
            stageId?.also { addParam(EvritoAnalyticsEventParameter("StageID", it)) }
            rewardPackId?.also { addParam(EvritoAnalyticsEventParameter("PackId", it)) }
            rewardCoins?.also { addParam(EvritoAnalyticsEventParameter("Coins", it)) }
            premium?.also { addParam(EvritoAnalyticsEventParameter("Premium", if (it) 1 else 0)) }
            duration?.also { addParam(EvritoAnalyticsEventParameter("Duration", it)) }
            addParam(EvritoAnalyticsEventParameter("EventCounter", data.eventCounter))
        }
        sendEvent(event)
    }

    fun sendChristmasShareVideo(name: String?) {
        val event = AnalyticsEvent(
            "VideoStatShared",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Type", name))
        }
        sendEvent(event)
    }

    /**
     * Convenience overload with no multiplier and no network, so MultiplierCoefficient is sent as
     * 1.0.
     */
    fun sendCoinsBalanceChangedEvent(action: String?, amount: Int, packId: String?, total: Int) {
        sendCoinsBalanceChangedEvent(action, amount, null, packId, total, null)
    }

    /**
     * Like the overload above but with a multiplier; network is still omitted.
     */
    fun sendCoinsBalanceWithRatioChangedEvent(action: String?, amount: Int, ratio: Float, packId: String?, total: Int) {
        sendCoinsBalanceChangedEvent(action, amount, ratio, packId, total, null)
    }

    /**
     * Full form. It waits for the level through the callback getLevel before building, so the
     * event is queued asynchronously.
     */
    fun sendCoinsBalanceChangedEvent(action: String?, amount: Int, ratio: Float?, packId: String?, total: Int, network: String?) {
        getLevel {
            buildCoinsBalanceChangedEvent(
                manager = this,
                action = action,
                amount = amount,
                ratio = ratio,
                packId = packId,
                network = network,
                total = total,
                level = it
            )
        }
    }

    /**
     * Runs inside the getLevel callback. MultiplierCoefficient is the ratio widened to Double, or
     * 1.0 when absent; for example 1.5f becomes 1.5. PackID and Network are omitted when null,
     * while Action, Amount, Level and Total are always present.
     */
    private fun buildCoinsBalanceChangedEvent(
        manager: EvritoAnalyticsManager,
        action: String?,
        amount: Int,
        ratio: Float?,
        packId: String?,
        network: String?,
        total: Int,
        level: Int,
    ) {
        val event = AnalyticsEvent(
            "CoinsBalanceChanged",
            manager.sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Action", action))
            addParam(EvritoAnalyticsEventParameter("Amount", amount))
            addParam(EvritoAnalyticsEventParameter("MultiplierCoefficient", ratio?.toDouble() ?: 1.0))
            addParam(EvritoAnalyticsEventParameter("Level", level))
            packId?.also { addParam(EvritoAnalyticsEventParameter("PackID", it)) }
            network?.also { addParam(EvritoAnalyticsEventParameter("Network", it)) }
            addParam(EvritoAnalyticsEventParameter("Total", total))
        }
        manager.sendEvent(event)
    }

    /**
     * Type is the ProfileItemType id string, e.g. AVATAR sends Avatar; CosmeticName is omitted
     * when null.
     */
    fun sendCosmeticReceived(type: ProfileItemType, id: String, name: String?) {
        val event = AnalyticsEvent(
            "CosmeticReceived",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Type", type.id))
            addParam(EvritoAnalyticsEventParameter("CosmeticID", id))
            name?.also { addParam(EvritoAnalyticsEventParameter("CosmeticName", it)) }
        }
        sendEvent(event)
    }

    /**
     * App ids are joined with commas and no spaces: ["a", "b"] becomes "a,b", and an empty list
     * sends an empty string.
     */
    fun sendLanviTecDoReceivedEvent(apps: List<String>) {
        val event = AnalyticsEvent(
            "LanviTecDoReceived",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("app_id", apps.joinToString(",")))
        }
        sendEvent(event)
    }

    /**
     * The three LanviTec lifecycle events differ only by name; Game holds the partner app and is
     * added even when null.
     */
    fun sendLanviTecFinishedEvent(partnerApp: String?) {
        val event = AnalyticsEvent(
            "LanviTecFinished",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Game", partnerApp))
        }
        sendEvent(event)
    }

    fun sendLanviTecProposedEvent(partnerApp: String) {
        val event = AnalyticsEvent(
            "LanviTecProposed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Game", partnerApp))
        }
        sendEvent(event)
    }

    fun sendLanviTecStartedEvent(partnerApp: String?) {
        val event = AnalyticsEvent(
            "LanviTecStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Game", partnerApp))
        }
        sendEvent(event)
    }

    /**
     * Maps the image source to Camera or DeviceGallery through a when that is exhaustive over
     * PhotoSource. Rotate is sent as On or Off; Filter and FromLocation are added even when null.
     */
    fun sendCustomPuzzleCreated(imageSource: PhotoSource, filter: String?, rotation: Boolean, location: String?) {
        val camera = when(imageSource) {
            PhotoSource.CAMERA -> "Camera"
            PhotoSource.GALLERY -> "DeviceGallery"
        }

        val event = AnalyticsEvent(
            "\u0421ustomPuzzleCreated",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Source", camera))
            addParam(EvritoAnalyticsEventParameter("Filter", filter))
            addParam(EvritoAnalyticsEventParameter("Rotate", if(rotation) "On" else "Off"))
            addParam(EvritoAnalyticsEventParameter("FromLocation", location))
        }
        sendEvent(event)
    }

    /**
     * Both ids are recorded even when null.
     */
    fun sendDeviceUidChanged(oldDeviceId: String?, newDeviceId: String?) {
        val event = AnalyticsEvent(
            "DeviceUidChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("old_device_uid", oldDeviceId))
            addParam(EvritoAnalyticsEventParameter("new_device_uid", newDeviceId))
        }
        sendEvent(event)
    }

    /**
     * Converts the flag to a PromptChoice (true gives Continue, false gives Canceled) and forwards
     * the extra parameters unchanged.
     */
    fun sendDialogClosed(dlgName: String?, isContinue: Boolean, vararg additionalParams: EvritoAnalyticsEventParameter) {
        sendDialogClosed(dlgName, if(isContinue)
            PromptChoice.Continue else
            PromptChoice.Canceled, *additionalParams)
    }

    /**
     * Name is always added and Result only for a non-null choice. The extra parameters follow in
     * the order given, so callers can append context such as From or EventType.
     */
    fun sendDialogClosed(dlgName: String?, result: PromptChoice?, vararg additionalParams: EvritoAnalyticsEventParameter) {
        val event = AnalyticsEvent(
            "DlgClosed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Name", dlgName))
            result?.also { addParam(EvritoAnalyticsEventParameter("Result", it.text)) }
            additionalParams.forEach { addParam(it) }
        }
        sendEvent(event)
    }

    /**
     * Name comes first, then each extra parameter in the given order.
     */
    fun sendDialogOpened(dlgName: String, vararg additionalParams: EvritoAnalyticsEventParameter) {
        val event = AnalyticsEvent(
            "DlgOpened",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Name", dlgName))

            additionalParams.forEach {
                addParam(it)
            }
        }
        sendEvent(event)
    }

    /**
     * From is added even when null.
     */
    fun sendDialogOpenedFrom(dlgName: String, from: String?) {
        sendDialogOpened(dlgName, EvritoAnalyticsEventParameter("From", from))
    }

    /**
     * After Name and Result, adds whether the slicing type changed, as a Boolean, and the type's
     * analytics name.
     */
    fun sendDifficultyDialogClosed(dlgName: String?, isContinue: Boolean, isPatternChanged: Boolean, patternType: PatternType) {
        sendDialogClosed(dlgName, isContinue,
            EvritoAnalyticsEventParameter("SlicingTypeChanged", isPatternChanged),
            EvritoAnalyticsEventParameter("SlicingType", PackageFilter.getPatternTypeAnalyticsName(patternType)))
    }

    /**
     * From is the placement's text.
     */
    fun sendDoublePopupDialogOpened(dlgName: String, eventAnalyticsFrom: AdPlacement) {
        sendDialogOpened(dlgName, EvritoAnalyticsEventParameter("From", eventAnalyticsFrom.text))
    }

    /**
     * The event name is fixed; the caller's eventName becomes the Result value.
     */
    fun sendEmailSubscriptionEvent(eventName: String) {
        val event = AnalyticsEvent(
            "DlgEmailSubscription",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Result", eventName))
        }
        sendEvent(event)
    }

    /**
     * Public entry used by every event here. It is non-forced, so the upload waits until
     * PUSH_INTERVAL_MS has passed since the last push, unless the auto-push loop gets there first.
     */
    fun sendEvent(event: AnalyticsEvent) {
        sendEvent(event, false)
    }

    /**
     * Insert and push run in one coroutine, so the event is stored before this push looks at the
     * queue. Each call launches its own coroutine, so this code does not order inserts from
     * separate calls.
     */
    private fun sendEvent(event: AnalyticsEvent, force: Boolean) {
        coroutineScope.launch {
            database.insertEventAsync(event)
            Timber.tag("AnalyticsEvent").d(event.toString())
            push(force)
        }
    }

    /**
     * Several methods share the UpdateAttributes name with different keys: consent, Firebase id,
     * GAID and install version. This one carries AppsFlyer install attribution, each value only
     * when non-null.
     */
    fun sendEventAppsFlyerUpdateAttributes(installTime: String?, source: String?, campaign: String?) {
        val event = AnalyticsEvent(
            "UpdateAttributes",
            sessionId
        ).apply {
            installTime?.also { addParam(EvritoAnalyticsEventParameter("af_install_time", it)) }
            source?.also { addParam(EvritoAnalyticsEventParameter("af_media_source", it)) }
            campaign?.also { addParam(EvritoAnalyticsEventParameter("af_campaign", it)) }
        }
        sendEvent(event)
    }

    /**
     * Action is added even when null, Link only when non-null; BlockPlace is the position passed
     * by the caller.
     */
    fun sendEventBlockPressed(blockType: ShowcaseSectionType, blockId: Long, action: String?, link: String?, blockPlace: Int) {
        val event = AnalyticsEvent(
            "BlockPressed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("BlockType", blockType.text))
            addParam(EvritoAnalyticsEventParameter("BlockId", blockId))
            addParam(EvritoAnalyticsEventParameter("Action", action))
            addParam(EvritoAnalyticsEventParameter("BlockPlace", blockPlace))
            link?.also { addParam(EvritoAnalyticsEventParameter("Link", it)) }
        }
        sendEvent(event)
    }

    /**
     * Adds EventType and EventName after Name and Result.
     */
    fun sendEventDialogClosed(dlgName: String, isContinue: Boolean, eventData: EventAnalyticsData) {
        sendDialogClosed(dlgName, isContinue,
            EvritoAnalyticsEventParameter("EventType", eventTypeName(eventData.type)),
            EvritoAnalyticsEventParameter("EventName", eventData.name)
        )
    }

    /**
     * The extra parameters follow Name in this order: EventType, EventName, From.
     */
    fun sendEventDialogOpened(dlgName: String, eventData: EventAnalyticsData, from: AdPlacement) {
        sendDialogOpened(dlgName,
                EvritoAnalyticsEventParameter("EventType", eventTypeName(eventData.type)),
                EvritoAnalyticsEventParameter("EventName", eventData.name),
                EvritoAnalyticsEventParameter("From", from.text)
        )
    }

    /**
     * Reason is omitted when the outcome is null; EventCounter is always sent.
     */
    fun sendEventFinished(data: EventAnalyticsData, reason: EventOutcome?) {
        val event = AnalyticsEvent(
            "EventFinished",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.type)))
            addParam(EvritoAnalyticsEventParameter("EventName", data.name ))
            reason?.also { addParam(EvritoAnalyticsEventParameter("Reason", eventFinishReasonName(it))) }
            addParam(EvritoAnalyticsEventParameter("EventCounter", data.eventCounter))
        }
        sendEvent(event)
    }

    fun sendEventMoneyBoxAccomplished(coins: Int, duration: Long, level: Int) {
        val event = AnalyticsEvent(
            "MoneyBoxAccomplished",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Coins", coins))
            addParam(EvritoAnalyticsEventParameter("Duration", duration))
            addParam(EvritoAnalyticsEventParameter("Level", level))
        }
        sendEvent(event)
    }

    fun sendEventMoneyboxStarted(count: Int, level: Int) {
        val event = AnalyticsEvent(
            "MoneyBoxStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Count", count))
            addParam(EvritoAnalyticsEventParameter("Level", level))
        }
        sendEvent(event)
    }

    fun sendEventScaleTypeChanged(sectorSchemeType: String?) {
        sendEventScaleTypeChangedCommon(sectorSchemeType)
    }

    /**
     * The zoom is formatted by formatUS with one decimal, then every ".0" is removed: 2.0f gives
     * x2, 1.5f gives x1.5, and 10.0f gives x10.
     */
    fun sendEventScaleTypeChanged(zoomScale: Float) {
        sendEventScaleTypeChangedCommon("x%.1f".formatUS(zoomScale).replace(".0", ""))
    }

    /**
     * Shared by both scale overloads; NewValue may be null.
     */
    fun sendEventScaleTypeChangedCommon(value: String?) {
        val event = AnalyticsEvent(
            "ScaleTypeChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("NewValue", value))
        }
        sendEvent(event)
    }

    fun sendEventSkinDownloadStarted(eventType: String, eventName: String) {
        val event = AnalyticsEvent(
            "SkinDownloadStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("EventType", eventType))
            addParam(EvritoAnalyticsEventParameter("EventName", eventName))
        }
        sendEvent(event)
    }

    fun sendEventSkinDownloaded(eventType: String, eventName: String, duration: Long, result: String) {
        val event = AnalyticsEvent(
            "SkinDownloaded",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("EventType", eventType))
            addParam(EvritoAnalyticsEventParameter("EventName", eventName))
            addParam(EvritoAnalyticsEventParameter("Duration", duration))
            addParam(EvritoAnalyticsEventParameter("Result", result))
        }
        sendEvent(event)
    }

    fun sendEventStarted(data: EventAnalyticsData) {
        val event = AnalyticsEvent(
            "EventStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.type)))
            addParam(EvritoAnalyticsEventParameter("EventName", data.name))
            addParam(EvritoAnalyticsEventParameter("EventCounter", data.eventCounter))
        }
        sendEvent(event)
    }

    /**
     * From is Button or Scroll, via storeVisitFromName.
     */
    fun sendEventStoreVisited(data: EventAnalyticsData, storeVisitFrom: InteractionType2) {
        val event = AnalyticsEvent(
            "EventStoreVisited",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.type)))
            addParam(EvritoAnalyticsEventParameter("EventName", data.name))
            addParam(EvritoAnalyticsEventParameter("From", storeVisitFromName(storeVisitFrom)))
            addParam(EvritoAnalyticsEventParameter("EventCounter", data.eventCounter))
        }
        sendEvent(event)
    }

    /**
     * Collects consent and device attributes. TCF values are read from the default
     * SharedPreferences under the standard IABTCF keys; absent integers become -1 and an absent
     * consent string becomes empty. static_device_id is added only when registration data exists.
     */
    fun sendEventUpdateAttributes(parsedConsentMode: ConsentMode) {
        val displayMetrics = appContext.resources.displayMetrics
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        val subjectToGdpr = sharedPreferences.getInt("IABTCF_gdprApplies", -1)
        val consentString = sharedPreferences.getString("IABTCF_TCString", "")!!
        val cmpId = sharedPreferences.getInt("IABTCF_CmpSdkID", -1)
        val cmpVersion = sharedPreferences.getInt("IABTCF_CmpSdkVersion", -1)
        val gdprVersion = sharedPreferences.getInt("IABTCF_PolicyVersion", -1)

        val event = AnalyticsEvent(
            "UpdateAttributes",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("gdpr_applies", subjectToGdpr))
            addParam(EvritoAnalyticsEventParameter("tcstring", consentString))
            addParam(EvritoAnalyticsEventParameter("cmp_sdk_id", cmpId))
            addParam(EvritoAnalyticsEventParameter("cmp_sdk_version", cmpVersion))
            addParam(EvritoAnalyticsEventParameter("policy_version", gdprVersion))
            addParam(EvritoAnalyticsEventParameter("adUserData", parsedConsentMode.adUserData))
            addParam(EvritoAnalyticsEventParameter("adPersonalization", parsedConsentMode.adPersonalization))
            addParam(EvritoAnalyticsEventParameter("analyticsStorage", parsedConsentMode.analyticsStorage))
            addParam(EvritoAnalyticsEventParameter("adStorage", parsedConsentMode.adStorage))
            addParam(EvritoAnalyticsEventParameter("locale", LocalizationHelper.lang))
            addParam(EvritoAnalyticsEventParameter("timezone", TimeUtils.getTimeZoneOffsetInMinutes()))
            addParam(EvritoAnalyticsEventParameter("device_type", appContext.getString(StringResourceIds.device_type)))
            addParam(EvritoAnalyticsEventParameter("device_brand", Build.BRAND))
            addParam(EvritoAnalyticsEventParameter("device_model", Build.MODEL))
            // Resolution here is written with spaces around the x, unlike ScreenResolution in
            // ApplicationStarted, which has none.
            addParam(EvritoAnalyticsEventParameter("resolution", "${displayMetrics.widthPixels} x ${displayMetrics.heightPixels}"))
            xsfAuthStorage.userRegisterData?.also {
                addParam(EvritoAnalyticsEventParameter("static_device_id", it.deviceUid))
            }
        }
        sendEvent(event)
    }

    /**
     * Amount and Total are Floats, unlike the integer amounts of CoinsBalanceChanged.
     */
    fun sendEventXPChanged(action: String?, amount: Float, total: Float) {
        val event = AnalyticsEvent(
            "XPChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Action", action))
            addParam(EvritoAnalyticsEventParameter("Amount", amount))
            addParam(EvritoAnalyticsEventParameter("Total", total))
        }
        sendEvent(event)
    }

    /**
     * FromLocation is the login source's name from PackageFilter.
     */
    fun sendFacebookLogin(location: SocialSource) {
        val event = AnalyticsEvent(
            "FacebookLogin",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("FromLocation", PackageFilter.getLoginLocationName(location)))
        }
        sendEvent(event)
    }

    fun sendFacebookLoginDialogClosed(isContinue: Boolean) {
        sendDialogClosed(dlgName = "FacebookLogin", isContinue = isContinue)
    }

    fun sendFirebaseAppInstanceId(firebaseAppInstanceId: String) {
        val event = AnalyticsEvent(
            "UpdateAttributes",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("firebase_app_instance_id", firebaseAppInstanceId))
        }
        sendEvent(event)
    }

    /**
     * DeepLinkActivated is sent as the string "1" or "0", not as a number; campaign and media
     * source are sent only when present.
     */
    fun sendFlowStart(flow: ConfigFlow, source: FlowSource) {
        val event = AnalyticsEvent(
            "FlowStart",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("FlowName", flow.id))
            addParam(EvritoAnalyticsEventParameter("DeepLinkActivated", if(source.deeplinkActivated) "1" else "0"))
            source.campaignName?.also { addParam(EvritoAnalyticsEventParameter("CampaignName", it)) }
            source.mediaSource?.also { addParam(EvritoAnalyticsEventParameter("MediaSource", it)) }
        }
        sendEvent(event)
    }

    fun sendFreeBoostReceivedEvent() {
        val event = AnalyticsEvent(
            "BonusReceived",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Type", "EventBooster"))
        }
        sendEvent(event)
    }

    /**
     * The advertising id is sent under the key idfa.
     */
    fun sendGaidUpdateAttributes(gaid: String) {
        val event = AnalyticsEvent(
            "UpdateAttributes",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("idfa", gaid))
        }
        sendEvent(event)
    }

    /**
     * Waits for the level via the callback getLevel, then builds and queues GameFinished; nothing
     * is queued before the level arrives.
     */
    fun sendGameFinishedEvent(typePuzzle: GameMode, packageId: String?, puzzleId: String?, difficulty: Difficulty, assemblyTime: Long, newGame: Boolean, isDefaultSchemeType: Boolean, sectorSchemeType: String?, eventData: EventAnalyticsData?, tournamentPoints: Int, usedMagnets: Int, usedEdges: Int, piecePlacedCount: Int, multiplierCoefficient: Int, piecesSortingData: GroupingConfig?, sourceStartPuzzle: PromoType?, isFixedPiecesEnabled: Boolean?) {
        getLevel {
            buildGameFinishedEvent(
                manager = this,
                typePuzzle = typePuzzle,
                difficulty = difficulty,
                assemblyTime = assemblyTime,
                newGame = newGame,
                packageId = packageId,
                puzzleId = puzzleId,
                sectorSchemeType = sectorSchemeType,
                eventData = eventData,
                piecesSortingData = piecesSortingData,
                tournamentPoints = tournamentPoints,
                isDefaultSchemeType = isDefaultSchemeType,
                multiplierCoefficient = multiplierCoefficient,
                piecePlacedCount = piecePlacedCount,
                usedMagnets = usedMagnets,
                usedEdges = usedEdges,
                isFixedPiecesEnabled = isFixedPiecesEnabled,
                sourceStartPuzzle = sourceStartPuzzle,
                level = it
            )
        }
    }

    /**
     * Builds the GameFinished-specific parameters that sendGameEvent puts first. IsCompetition is
     * true only when tournamentPoints > 0, and only then is ChampionshipPointsAdded sent. With 0
     * points the event has IsCompetition false and no points value; with 12 it has true and 12.
     * FixedPieces is 1 or 0 when known, and Source is the promo type's text.
     */
    private fun buildGameFinishedEvent(
        manager: EvritoAnalyticsManager,
        typePuzzle: GameMode,
        difficulty: Difficulty,
        assemblyTime: Long,
        newGame: Boolean,
        packageId: String?,
        puzzleId: String?,
        sectorSchemeType: String?,
        eventData: EventAnalyticsData?,
        piecesSortingData: GroupingConfig?,
        tournamentPoints: Int,
        isDefaultSchemeType: Boolean,
        multiplierCoefficient: Int,
        piecePlacedCount: Int,
        usedMagnets: Int,
        usedEdges: Int,
        isFixedPiecesEnabled: Boolean?,
        sourceStartPuzzle: PromoType?,
        level: Int,
    ) {
        val params = arrayListOf<EvritoAnalyticsEventParameter>().apply {
            add(EvritoAnalyticsEventParameter("Level", level))
            add(EvritoAnalyticsEventParameter("IsCompetition", tournamentPoints > 0))
            if (tournamentPoints > 0) {
                add(EvritoAnalyticsEventParameter("ChampionshipPointsAdded", tournamentPoints))
            }
            add(EvritoAnalyticsEventParameter("ScaleTypeDefault", isDefaultSchemeType))
            add(EvritoAnalyticsEventParameter("MultiplierCoefficient", multiplierCoefficient))
            add(EvritoAnalyticsEventParameter("PiecePlacedCount", piecePlacedCount))
            add(EvritoAnalyticsEventParameter("BoostUsedMagnet", usedMagnets))
            add(EvritoAnalyticsEventParameter("BoostUsedEdges", usedEdges))
            isFixedPiecesEnabled?.also { add(EvritoAnalyticsEventParameter("FixedPieces", if (it) 1 else 0)) }
            sourceStartPuzzle?.let { add(EvritoAnalyticsEventParameter("Source", it.text)) }
        }

        manager.sendGameEvent("GameFinished", params, typePuzzle, difficulty, assemblyTime, newGame, packageId, puzzleId, sectorSchemeType, eventData, piecesSortingData)
    }

    /**
     * Like sendGameFinishedEvent: the level is fetched first and NewGameStarted is queued
     * afterwards.
     */
    fun sendGameStartedEvent(typePuzzle: GameMode, packageId: String?, puzzleId: String?, background: String?, difficulty: Difficulty, newGame: Boolean, sectorSchemeType: String?, withVideo: Boolean, eventData: EventAnalyticsData?, multiplierCoefficient: Int, piecesSortingData: GroupingConfig?, sourceStartPuzzle: PromoType?, isFixedPiecesEnabled: Boolean?) {
        getLevel {
            buildNewGameStartedEvent(
                manager = this,
                typePuzzle = typePuzzle,
                difficulty = difficulty,
                newGame = newGame,
                packageId = packageId,
                puzzleId = puzzleId,
                sectorSchemeType = sectorSchemeType,
                eventData = eventData,
                piecesSortingData = piecesSortingData,
                background = background,
                withVideo = withVideo,
                multiplierCoefficient = multiplierCoefficient,
                isFixedPiecesEnabled = isFixedPiecesEnabled,
                sourceStartPuzzle = sourceStartPuzzle,
                level = it
            )
        }
    }

    /**
     * Background is added even when null, and WithVideo as a Boolean. Passing a null assemblyTime
     * to sendGameEvent leaves Duration out of a start event.
     */
    private fun buildNewGameStartedEvent(
        manager: EvritoAnalyticsManager,
        typePuzzle: GameMode,
        difficulty: Difficulty,
        newGame: Boolean,
        packageId: String?,
        puzzleId: String?,
        sectorSchemeType: String?,
        eventData: EventAnalyticsData?,
        piecesSortingData: GroupingConfig?,
        background: String?,
        withVideo: Boolean,
        multiplierCoefficient: Int,
        isFixedPiecesEnabled: Boolean?,
        sourceStartPuzzle: PromoType?,
        level: Int,
    ) {
        val params = arrayListOf<EvritoAnalyticsEventParameter>().apply {
            add(EvritoAnalyticsEventParameter("Background", background))
            add(EvritoAnalyticsEventParameter("WithVideo", withVideo))
            add(EvritoAnalyticsEventParameter("Level", level))
            add(EvritoAnalyticsEventParameter("MultiplierCoefficient", multiplierCoefficient))
            isFixedPiecesEnabled?.also { add(EvritoAnalyticsEventParameter("FixedPieces", if (it) 1 else 0)) }
            sourceStartPuzzle?.let { add(EvritoAnalyticsEventParameter("Source", it.text)) }
        }

        manager.sendGameEvent("NewGameStarted", params, typePuzzle, difficulty, null, newGame, packageId,
                puzzleId, sectorSchemeType, eventData, piecesSortingData)
    }

    /**
     * Waits for the level before building.
     */
    fun sendInAppPurchaseEvent(description: InAppPurchaseDescription) {
        getLevel {
            buildInAppPurchaseEvent(this, description, level = it)
        }
    }

    /**
     * PackID is added only for PACKAGE and NON_PAYED_DISCOUNT products, taken from packId or, when
     * that is null, from productItemInfo.id. Sandbox is always present; FromLocation only when the
     * purchase location is known.
     */
    private fun buildInAppPurchaseEvent(
        manager: EvritoAnalyticsManager,
        description: InAppPurchaseDescription,
        level: Int,
    ) {
        val inAppPurchaseDescription = manager.createEvent("InAppPurchased", description).apply {
            addParam(EvritoAnalyticsEventParameter("Level", level))
            if (description.purchaseType === BillingHelper.ProductKind.PACKAGE ||
                description.purchaseType === BillingHelper.ProductKind.NON_PAYED_DISCOUNT) {
                addParam(EvritoAnalyticsEventParameter("PackID",
                    description.packId ?: description.productItemInfo.id))
            }

            description.purchaseFromLocation?.also {
                addParam(EvritoAnalyticsEventParameter("FromLocation", it.text))
            }

            addParam(EvritoAnalyticsEventParameter("Sandbox", description.isSandbox))
        }

        manager.sendEvent(inAppPurchaseDescription)
    }

    /**
     * Builds its event through createEvent alone, so unlike a purchase it carries no Level,
     * PackID, FromLocation or Sandbox. It is queued without waiting for the level. The product
     * kind is looked up from the purchaseType key.
     */
    fun sendInAppRefundedEvent(productId: String, purchaseType: String?, price: String, currency: String) {
        val description = InAppPurchaseDescription(null,
            productId,
            ProductDetails2(productId, price, currency),
            BillingHelper.ProductKind.getByKey(purchaseType),
            price,
            currency,
            null,
            -1,
            null,
            false
        )

        sendEvent(createEvent("InAppRefunded", description))
    }

    fun sendInstallVersionUpdateAttributes(installVersion: String) {
        val event = AnalyticsEvent(
            "UpdateAttributes",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("install_version", installVersion))
        }
        sendEvent(event)
    }

    /**
     * Location prefers the reward location's value over the interstitial location's; Location and
     * Reason are added only when interstitialInfo is present.
     */
    fun sendInterstitialActualShowedEvent(interstitialInfo: InterstitialInfo?, networkName: String?, revenue: Double? = null) {
        val event = AnalyticsEvent(
            "InterstitialActualShowed",
            sessionId
        ).apply {
            interstitialInfo?.let {
                val location = it.rewardLocation?.value ?: it.location?.value
                location?.also { loc -> addParam(EvritoAnalyticsEventParameter("Location", loc)) }

                it.reason?.also { r -> addParam(EvritoAnalyticsEventParameter("Reason", r.value)) }
            }
            networkName?.also { addParam(EvritoAnalyticsEventParameter("Network", it)) }
            revenue?.also { addParam(EvritoAnalyticsEventParameter("Revenue", it)) }
        }
        sendEvent(event)
    }

    /**
     * Same rules as the actual-showed event, plus Duration. Duration sits inside the
     * interstitialInfo block, so it is dropped when interstitialInfo is null; Uplift is sent when
     * non-null.
     */
    fun sendInterstitialShowedEvent(interstitialInfo: InterstitialInfo?, networkName: String?, duration: Long? = null, revenue: Double? = null, uplift: Double? = null) {
        val event = AnalyticsEvent(
            "InterstitialShowed",
            sessionId
        ).apply {
            interstitialInfo?.let {
                val location = it.rewardLocation?.value ?: it.location?.value
                location?.also { loc -> addParam(EvritoAnalyticsEventParameter("Location", loc)) }
                it.reason?.also { r -> addParam(EvritoAnalyticsEventParameter("Reason", r.value)) }
                duration?.also { d -> addParam(EvritoAnalyticsEventParameter("Duration", d)) }
            }
            networkName?.also { addParam(EvritoAnalyticsEventParameter("Network", it)) }
            revenue?.also { addParam(EvritoAnalyticsEventParameter("Revenue", it)) }
            uplift?.also { addParam(EvritoAnalyticsEventParameter("Uplift", it)) }
        }
        sendEvent(event)
    }

    /**
     * sendPageMostVisible also sends PageScrolled for the same page; this form carries BlockPlace,
     * the other StageScroll.
     */
    fun sendLastVisibleRow(blockPlace: Int) {
        val event = AnalyticsEvent(
            "PageScrolled",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Name", "ShowcaseNewPuzzles"))
            addParam(EvritoAnalyticsEventParameter("BlockPlace", blockPlace))
        }
        sendEvent(event)
    }

    fun sendLevelStagePressed(currentLevel: Int, pressedLevel: Int) {
        val event = AnalyticsEvent(
            "LevelStagePressed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("CurrentLevel", currentLevel))
            addParam(EvritoAnalyticsEventParameter("PressedLevel", pressedLevel))
        }
        sendEvent(event)
    }

    fun sendLevelUpEvent(levelNumber: Int) {
        val event = AnalyticsEvent(
            "LevelUp",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("LevelNumber", levelNumber))
        }
        sendEvent(event)
    }

    /**
     * Duration is milliseconds divided by 1000.0, then formatted by StringUtils.formatWithComma
     * with 4 as its precision argument, so 1234 ms becomes 1.234 before formatting.
     */
    fun sendLoadingGameEvent(name: String, time: Long) {
        val event = AnalyticsEvent(
            "LoadingGame",
            sessionId
        ).apply {
            val timeSeconds = StringUtils.formatWithComma(time / 1000.0, 4)

            addParam(EvritoAnalyticsEventParameter("Name", name))
            addParam(EvritoAnalyticsEventParameter("Duration", timeSeconds))
        }
        sendEvent(event)
    }

    /**
     * NotificationID goes through analyticsIdByNotificationInfo, so NEW_USER_SOLVED reports its
     * time-rank id instead of its type id.
     */
    fun sendLocalNotificationShowed(
        localNotificationType: MarketingNotificationType,
        timeRank: TimeRank,
        messageIndex: Int
    ) {
        val event = AnalyticsEvent(
            "LocalNotificationShowed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("NotificationID", analyticsIdByNotificationInfo(localNotificationType, timeRank)))
            addParam(EvritoAnalyticsEventParameter("MessageIndex", messageIndex))
        }
        sendEvent(event)
    }

    fun sendLoginButtonPressed(location: String, buttonName: String) {
        val event = AnalyticsEvent(
            "LoginButtonPressed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Location", location))
            addParam(EvritoAnalyticsEventParameter("Name", buttonName))
        }
        sendEvent(event)
    }

    /**
     * Suspends only to fetch Level; Action holds the placement's text.
     */
    suspend fun sendMultiplierReceived(coefficient: Double, durationInSec: Long, fromLocation: RewardedVideoPlacement, totalDurationInSec: Long, totalCoefficient: Double) {
        val event = AnalyticsEvent(
            "MultiplierReceived",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Coefficient", coefficient))
            addParam(EvritoAnalyticsEventParameter("Duration", durationInSec))
            addParam(EvritoAnalyticsEventParameter("Action", fromLocation.text))
            addParam(EvritoAnalyticsEventParameter("TotalDuration", totalDurationInSec))
            addParam(EvritoAnalyticsEventParameter("TotalCoefficient", totalCoefficient))
            addParam(EvritoAnalyticsEventParameter("Level", getLevel()))
        }
        sendEvent(event)
    }

    fun sendNextPuzzlesDialogClosed(isContinue: Boolean) {
        sendDialogClosed("NextPuzzles", isContinue)
    }

    /**
     * StartDate is added only when given.
     */
    fun sendNoIntersEvent(reason: String, dateForAnalytics: String? = null) {
        val event = AnalyticsEvent(
            "NoInters",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Reason", reason))
            dateForAnalytics?.also { addParam(EvritoAnalyticsEventParameter("StartDate", it)) }
        }
        sendEvent(event)
    }

    /**
     * Passes the PromptChoice directly instead of the Boolean overload, reaching the same Result
     * values.
     */
    fun sendNotificationInvitationClosed(isContinue: Boolean) {
        sendDialogClosed("NotificationPermission", if (isContinue)
            PromptChoice.Continue else PromptChoice.Canceled)
    }

    fun sendPackCompletedEvent(packageCode: String?, durationSec: Long) {
        val event = AnalyticsEvent(
            "CompletedPack",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("PackID", packageCode))
            addParam(EvritoAnalyticsEventParameter("Duration", durationSec))
        }
        sendEvent(event)
    }

    fun sendPackDeleted(packID: String?) {
        val event = AnalyticsEvent(
            "PackDeleted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("PackID", packID))
        }
        sendEvent(event)
    }

    /**
     * Waits for the level before building.
     */
    fun sendPackDownloadStarted(downloadPackage: DownloadPackage, isFailed: Boolean) {
        getLevel {
            buildPackDownloadStartedEvent(this, downloadPackage, isFailed, level = it)
        }
    }

    /**
     * Source is the RESTORED purchase type when resuming a failed download, otherwise the
     * package's purchase method type; Resume repeats isFailed. CurrencyType is omitted for
     * purchase methods purchaseMethodName does not map. Currency and Price are omitted when null,
     * and Position unless analyticsIndex is above 0.
     */
    private fun buildPackDownloadStartedEvent(
        manager: EvritoAnalyticsManager,
        downloadPackage: DownloadPackage,
        isFailed: Boolean,
        level: Int,
    ) {
        val event = AnalyticsEvent(
            "PackDownloadStarted",
            manager.sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("PackID", downloadPackage.itemId))
            addParam(EvritoAnalyticsEventParameter("Source", if(isFailed)
                BillingHelper.PurchaseType.RESTORED.type else
                downloadPackage.purchaseInfo.purchaseMethod.type))
            addParam(EvritoAnalyticsEventParameter("Resume", isFailed))
            addParam(EvritoAnalyticsEventParameter("Level", level))
            addParam(EvritoAnalyticsEventParameter("PromoCode", downloadPackage.product.isPromo))
            downloadPackage.eventAnalyticsData?.also { eventData ->
                addParam(EvritoAnalyticsEventParameter("EventType", manager.eventTypeName(eventData.type)))
                addParam(EvritoAnalyticsEventParameter("EventName", eventData.name))
            }
            manager.purchaseMethodName(downloadPackage.purchaseInfo.purchaseMethod)?.also {
                addParam(EvritoAnalyticsEventParameter("CurrencyType", it))
            }
            downloadPackage.purchaseInfo.currency?.also {
                addParam(EvritoAnalyticsEventParameter("Currency", it))
            }
            downloadPackage.purchaseInfo.price?.also {
                addParam(EvritoAnalyticsEventParameter("Price", it))
            }
            downloadPackage.productAnalytics?.also {
                it.analyticsIndex.takeIf { v -> v > 0}?.also { pos -> addParam(EvritoAnalyticsEventParameter("Position", pos)) }
                addParam(EvritoAnalyticsEventParameter("FromLocation", it.location.id))
            }
        }
        manager.sendEvent(event)
    }

    /**
     * PriceType is the enum's toString. Position is sent only for analyticsIndex above 0, so 0
     * means no position.
     */
    fun sendPackViewVisited(packId: String?, fromLocation: PromoSource, priceType: PurchaseType?, tag: String?, blockId: Long?, analyticsIndex: Int) {
        val event = AnalyticsEvent(
            "PackViewVisited",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("FromLocation", fromLocation.id))
            addParam(EvritoAnalyticsEventParameter("PackID", packId))
            priceType?.also { addParam(EvritoAnalyticsEventParameter("PriceType", it.toString())) }
            tag?.also { addParam(EvritoAnalyticsEventParameter("Tag", it)) }
            blockId?.also { addParam(EvritoAnalyticsEventParameter("BlockId", it)) }
            if (analyticsIndex > 0) addParam(EvritoAnalyticsEventParameter("Position", analyticsIndex))
        }
        sendEvent(event)
    }

    fun sendPageMostVisible(stageScroll: String) {
        val event = AnalyticsEvent(
            "PageScrolled",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Name", "ShowcaseNewPuzzles"))
            addParam(EvritoAnalyticsEventParameter("StageScroll", stageScroll))
        }
        sendEvent(event)
    }

    fun sendPageOpened(pageName: String?) {
        val event = AnalyticsEvent(
            "PageOpened",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Name", pageName))
        }
        sendEvent(event)
    }

    fun sendPartnerAppTransition(appId: String?, isInstalled: Boolean, transitionType: PartnerAppTransitionType) {
        // ExtendedLanviTec is the only case handled. Any other transition type reaching this
        // method throws IllegalArgumentException, so a new enum value needs its own branch.
        when (transitionType) {
            PartnerAppTransitionType.ExtendedLanviTec -> {
                val event = AnalyticsEvent(
                    "LanviTecTransition",
                    sessionId
                ).apply {
                    addParam(EvritoAnalyticsEventParameter("app_id", appId))
                    addParam(EvritoAnalyticsEventParameter("installed_game", isInstalled))
                }
                sendEvent(event)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Sends PackID when a pack id is given and Amount otherwise, never both; Amount is added even
     * when null.
     */
    fun sendPersonalRewarded(type: String?, amount: String?, packId: String?) {
        val event = AnalyticsEvent(
            "PersonalRewarded",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Type", type))

            if (packId != null) {
                addParam(EvritoAnalyticsEventParameter("PackID", packId))
            } else {
                addParam(EvritoAnalyticsEventParameter("Amount", amount))
            }
        }

        sendEvent(event)
    }

    fun sendPhotoSharedEvent(feedType: String?) {
        val event = AnalyticsEvent(
            "PhotoSharedToFeed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("FeedType", feedType))
        }
        sendEvent(event)
    }

    /**
     * An event without parameters; only the name and session id are recorded.
     */
    fun sendPlayingOfflineEvent() {
        sendEvent(AnalyticsEvent("PlayingOffline", sessionId))
    }

    fun sendPlayingOnlineEvent() {
        sendEvent(AnalyticsEvent("PlayingOnline", sessionId))
    }

    /**
     * Each optional value is omitted when null; EventCounter is always added last.
     */
    fun sendPointsAdded(data: EventAnalyticsData, itemName: String? = null, amount: Int? = null, total: Int? = null, source: ContentSource? = null) {
        val event = AnalyticsEvent(
            "EventPointsAdded",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.type)))
            addParam(EvritoAnalyticsEventParameter("EventName", data.name))
            itemName?.also { addParam(EvritoAnalyticsEventParameter("ItemName", it)) }
            amount?.also { addParam(EvritoAnalyticsEventParameter("Amount", it)) }
            total?.also { addParam(EvritoAnalyticsEventParameter("Total", it)) }
            source?.also { addParam(EvritoAnalyticsEventParameter("Source", it.sourceName)) }
            addParam(EvritoAnalyticsEventParameter("EventCounter", data.eventCounter))
        }
        sendEvent(event)
    }

    /**
     * All eleven counters are sent as given.
     */
    fun sendPuzzlesAndPacksInfo(
        usualPacks: Int,
        solvedUsualPacks: Int,
        packs365: Int,
        solvedPacks365: Int,
        solvedExtraPacks365: Int,
        usualPuzzles: Int,
        solvedUsualPuzzles: Int,
        solvedPuzzles365: Int,
        solvedPuzzlesExtra: Int,
        userPackagesCount: Int,
        userPuzzlesCount: Int
    ) {
        val event = AnalyticsEvent(
            "PuzzlesAndPacksInfo",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("UsualPacks", usualPacks))
            addParam(EvritoAnalyticsEventParameter("SolvedUsualPacks", solvedUsualPacks))
            addParam(EvritoAnalyticsEventParameter("365Packs", packs365))
            addParam(EvritoAnalyticsEventParameter("Solved365Packs", solvedPacks365))
            addParam(EvritoAnalyticsEventParameter("Solved365ExtraPacks", solvedExtraPacks365))
            addParam(EvritoAnalyticsEventParameter("UsualPuzzles", usualPuzzles))
            addParam(EvritoAnalyticsEventParameter("SolvedUsualPuzzles", solvedUsualPuzzles))
            addParam(EvritoAnalyticsEventParameter("SolvedPuzzles365", solvedPuzzles365))
            addParam(EvritoAnalyticsEventParameter("SolvedPuzzlesExtra", solvedPuzzlesExtra))
            addParam(EvritoAnalyticsEventParameter("UserPacks", userPackagesCount))
            addParam(EvritoAnalyticsEventParameter("UserPuzzles", userPuzzlesCount))
        }
        sendEvent(event)
    }

    fun sendRewardVideoOfferClosed(isContinue: Boolean) {
        sendDialogClosed("RewardedVideoOffer", isContinue)
    }

    /**
     * Each value is added only when non-null.
     */
    fun sendRewardedAdStartEvent(location: RewardLocation?, networkName: String?) {
        val event = AnalyticsEvent(
            "RewardedAdStart",
            sessionId
        ).apply {
            location?.also { addParam(EvritoAnalyticsEventParameter("FromLocation", location.value)) }
            networkName?.also { addParam(EvritoAnalyticsEventParameter("Network", networkName)) }
        }
        sendEvent(event)
    }

    /**
     * Result is 1 when rotation is on, 0 when off.
     */
    suspend fun sendRotationChangedEvent(isPiecesRotationEnabled: Boolean) {
        val event = AnalyticsEvent(
            "RotationChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Result", if(isPiecesRotationEnabled) 1 else 0))
        }
        sendEvent(event)
    }

    fun sendSettingsMenuChanged(name: String, value: String, fromLocation: String) {
        val event = AnalyticsEvent(
            "SettingsChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Name", name))
            addParam(EvritoAnalyticsEventParameter("Result", value))
            addParam(EvritoAnalyticsEventParameter("Location", fromLocation))
        }
        sendEvent(event)
    }

    /**
     * Standalone images are reported with the fixed pack id SingleImage.
     */
    suspend fun sendSingleImageDownloadStarted(puzzleId: String, data: SingleImageDownloadAnalyticsData) {
        sendSingleImageDownloadStarted("SingleImage", puzzleId, data)
    }

    /**
     * Suspends to fetch Level; PriceCoins and BlockId are added only when present.
     */
    suspend fun sendSingleImageDownloadStarted(packId: String, puzzleId: String,
                                                       data: SingleImageDownloadAnalyticsData) {
        val event = AnalyticsEvent(
            "SingleImageDownloadStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("PackID", packId))
            addParam(EvritoAnalyticsEventParameter("PuzzleID", puzzleId))
            addParam(EvritoAnalyticsEventParameter("Source", data.source.value))
            addParam(EvritoAnalyticsEventParameter("Level", getLevel()))
            data.priceCoins?.also { addParam(EvritoAnalyticsEventParameter("PriceCoins", it)) }
            data.blockId?.also { addParam(EvritoAnalyticsEventParameter("BlockId", it)) }
        }
        sendEvent(event)
    }

    /**
     * installed_game is sent as a Boolean.
     */
    fun sendStaticLanviTecClicked(appId: String?, isAppInstalled: Boolean, fromLocation: LanviTecLocation) {
        val event = AnalyticsEvent(
            "StaticLanviTecClicked",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("app_id", appId))
            addParam(EvritoAnalyticsEventParameter("installed_game", isAppInstalled))
            addParam(EvritoAnalyticsEventParameter("From", fromLocation.text))
        }
        sendEvent(event)
    }

    fun sendStaticLanviTecShowed(appId: String?, fromLocation: LanviTecLocation) {
        val event = AnalyticsEvent(
            "StaticLanviTecShowed",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("app_id", appId))
            addParam(EvritoAnalyticsEventParameter("From", fromLocation.text))
        }
        sendEvent(event)
    }

    /**
     * FromLocation and Type come from the subscription info's location text and type key.
     */
    fun sendSubscriptionDlgOpenedEvent(subscribeInfo: SubscriptionInfo) {
        val event = AnalyticsEvent(
            "SubscriptionDlgOpened",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("FromLocation", subscribeInfo.subscribeFromLocation.text))
            addParam(EvritoAnalyticsEventParameter("Type", subscribeInfo.subscriptionType.key))
        }
        sendEvent(event)
    }

    /**
     * Exhaustive over LoginNetwork; EMAIL is reported as Mail.
     */
    fun sendSuccessfulLogin(network: LoginNetwork) {
        val event = AnalyticsEvent(
            "SuccessfulLogin",
            sessionId
        ).apply {
            val name = when (network) {
                LoginNetwork.FACEBOOK -> "Facebook"
                LoginNetwork.GOOGLE -> "Google"
                LoginNetwork.EMAIL -> "Mail"
                LoginNetwork.DEVICE -> "Device"
            }
            addParam(EvritoAnalyticsEventParameter("Name", name))
        }
        sendEvent(event)
    }

    /**
     * The championship events below all carry ChampionshipStartTime; here it and RoomId are added
     * even when null.
     */
    fun sendTournamentEnded(startTime: String?, leagueStart: Int, leagueFinish: Int, skinId: Int, roomId: String?, position: Int, score: Int, rewardCoins: Int) {
        val event = AnalyticsEvent(
            "ChampionshipEnded",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
            addParam(EvritoAnalyticsEventParameter("LeagueStart", leagueStart))
            addParam(EvritoAnalyticsEventParameter("LeagueFinish", leagueFinish))
            addParam(EvritoAnalyticsEventParameter("ChampionshipSkinId", skinId))
            addParam(EvritoAnalyticsEventParameter("RoomId", roomId))
            addParam(EvritoAnalyticsEventParameter("LeaguePosition", position))
            addParam(EvritoAnalyticsEventParameter("TotalScore", score))
            addParam(EvritoAnalyticsEventParameter("RewardCoins", rewardCoins))
        }
        sendEvent(event)
    }

    fun sendTournamentPlayerDataChanged(startTime: String, isNameChanged: Boolean, isAvatarChanged: Boolean, isFrameChanged: Boolean, type: TournamentProfileType) {
        val event = AnalyticsEvent(
            "PlayerProfileInfoChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
            addParam(EvritoAnalyticsEventParameter("IsNameChanged", isNameChanged))
            addParam(EvritoAnalyticsEventParameter("IsAvatarChanged", isAvatarChanged))
            addParam(EvritoAnalyticsEventParameter("IsFrameChanged", isFrameChanged))
            // Reason is the profile type's name from PackageFilter.
            addParam(EvritoAnalyticsEventParameter("Reason", PackageFilter.getProfileEditTypeName(type)))
        }
        sendEvent(event)
    }

    fun sendTournamentPointsAdded(startTime: String, pointsAdded: Int, pointsAfter: Int, difficulty: Difficulty) {
        val event = AnalyticsEvent(
            "ChampionshipPointsAdded",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
            addParam(EvritoAnalyticsEventParameter("PointsAdded", pointsAdded))
            addParam(EvritoAnalyticsEventParameter("PointsAfter", pointsAfter))
            // Difficulty is sent as the piece count of the difficulty level, as in the game
            // events.
            addParam(EvritoAnalyticsEventParameter("PuzzleDifficulty", difficulty.difficultyLevel.pieces))
            addParam(EvritoAnalyticsEventParameter("PuzzleSlicingType", PackageFilter.getPatternTypeAnalyticsName(difficulty.patternType)))
            addParam(EvritoAnalyticsEventParameter("Rotation", PackageFilter.getGameRotation(difficulty.rotation)))
        }
        sendEvent(event)
    }

    fun sendTournamentPositionChanged(startTime: String, newPosition: Int, oldPosition: Int, positionsAmount: Int, score: Int, roomId: String?) {
        val event = AnalyticsEvent(
            "LeaguePositionChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
            addParam(EvritoAnalyticsEventParameter("NewPosition", newPosition))
            addParam(EvritoAnalyticsEventParameter("OldPosition", oldPosition))
            // Amount is the number of positions passed by the caller.
            addParam(EvritoAnalyticsEventParameter("Amount", positionsAmount))
            addParam(EvritoAnalyticsEventParameter("TotalScore", score))
            addParam(EvritoAnalyticsEventParameter("RoomId", roomId))
        }
        sendEvent(event)
    }

    fun sendTournamentStarted(startTime: String?, duration: Int, leagueStart: Int, skinId: Int, roomId: String?) {
        val event = AnalyticsEvent(
            "ChampionshipStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
            addParam(EvritoAnalyticsEventParameter("ChampionshipDuration", duration))
            addParam(EvritoAnalyticsEventParameter("LeagueStart", leagueStart))
            addParam(EvritoAnalyticsEventParameter("ChampionshipSkinId", skinId))
            addParam(EvritoAnalyticsEventParameter("RoomId", roomId))
        }
        sendEvent(event)
    }

    fun sendTournamentTableOpened(startTime: String, roomId: String?, score: Int) {
        val event = AnalyticsEvent(
            "ChampionshipRatioTableOpened",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
            addParam(EvritoAnalyticsEventParameter("RoomId", roomId))
            addParam(EvritoAnalyticsEventParameter("TotalScore", score))
        }
        sendEvent(event)
    }

    fun sendTutorialEvent(tutorialName: String?) {
        val event = AnalyticsEvent(
            "TutorialAnimationStarted",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("tutorial_name", tutorialName))
        }
        sendEvent(event)
    }

    /**
     * Event is Added or Removed; PackID is added even when null.
     */
    fun sendWishlistChanged(packId: String?, added: Boolean) {
        val event = AnalyticsEvent(
            "WishlistChanged",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("Event", if(added) "Added" else "Removed"))
            addParam(EvritoAnalyticsEventParameter("PackID", packId))
        }
        sendEvent(event)
    }

    /**
     * Resolution uses the spaced form also used by UpdateAttributes; ContentType is always
     * playable.
     */
    fun sentPlayableEvent(playableName: String, step: String, timeToLoad: Double, timeSinceStart: Double) {
        val displayMetrics = appContext.resources.displayMetrics

        val event = AnalyticsEvent(
            "PlayableEvent",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("PlayableName", playableName))
            addParam(EvritoAnalyticsEventParameter("Resolution", "${displayMetrics.widthPixels} x ${displayMetrics.heightPixels}"))
            addParam(EvritoAnalyticsEventParameter("Step", step))
            addParam(EvritoAnalyticsEventParameter("TimeToLoad", timeToLoad))
            addParam(EvritoAnalyticsEventParameter("TimeSinceStart", timeSinceStart))
            addParam(EvritoAnalyticsEventParameter("ContentType", "playable"))
        }
        sendEvent(event)
    }

    /**
     * Forces an upload at session end, skipping the interval check. It still returns early without
     * a market id, without network, or while another push runs.
     */
    fun sessionEnd() {
        coroutineScope.launch {
            push(true)
        }
    }

    /**
     * Events wait in the database until a market id exists; once login data arrives they go out
     * with a normal (non-forced) push.
     */
    fun onLoginDataUpdated() {
        coroutineScope.launch {
            push(false)
        }
    }

    /**
     * Results of a batch sent as SEND_ANALYTICS_EVENT through the legacy Client. A success counts
     * as a push for the interval; on a failure the batch needs nothing here, since events leave the
     * database only after the server accepted them.
     */
    fun succeed(ticket: RequestTicket) {
        lastPushTime = System.currentTimeMillis()
    }

    fun failed(ticket: RequestTicket) {
    }

    /**
     * Type is the unlock info's type string; the ids are added even when null.
     */
    fun unlockExtraPuzzle(packId: String?, puzzleId: String?, info: UnlockInfo) {
        val event = AnalyticsEvent(
            "ExtraPuzzleUnlocked",
            sessionId
        ).apply {
            addParam(EvritoAnalyticsEventParameter("PackID", packId))
            addParam(EvritoAnalyticsEventParameter("PuzzleID", puzzleId))
            addParam(EvritoAnalyticsEventParameter("Type", info.unlockTypeString))
        }
        sendEvent(event)
    }

    /**
     * Its only constant is ExtendedLanviTec.
     */
    enum class PartnerAppTransitionType {
        ExtendedLanviTec
    }

    companion object {
        /**
         * Minimum gap of 60000 ms between non-forced pushes.
         */
        private val PUSH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60L)

        /**
         * Volatile so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var cachedInstance: EvritoAnalyticsManager? = null

        /**
         * Double-checked locking: the fast path reads without locking, and the second check inside
         * synchronized ensures racing threads create one instance. The first call runs the
         * constructor and so starts the auto-push loop.
         */
        @JvmStatic
        fun getInstance(): EvritoAnalyticsManager {
            return cachedInstance ?: run {
                synchronized(this) {
                    cachedInstance ?: EvritoAnalyticsManager().also { cachedInstance = it }
                }
            }
        }
    }
}
