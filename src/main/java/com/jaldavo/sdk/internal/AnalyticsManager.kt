/*
 * Collects app analytics as named events with typed parameters, stores each one in a local event
 * database, and uploads stored events to an analytics API in batches. A single process-wide
 * instance is built from the application context's dependency provider and tags every event with a
 * per-launch session id. The send and track methods build an AnalyticsEvent, directly or through
 * shared helpers, and pass it to trackEvent, which inserts it and then tries a flush on the shared
 * coroutine scope. A loop started at construction tries a forced flush every 60 seconds, and
 * sessionEnd forces one on demand. Flushes run on the IO dispatcher under a mutex and delete
 * events only after the server accepts them. Methods that report the player's level read it
 * asynchronously, either by suspending or through runWithLevel.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import com.appsflyer.AppsFlyerLib
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import api.LoginNetwork
import app.device.ScreenUtils
import app.log.AppLog
import com.evrito.api.ingaserver.AnalyticsApi
import com.rentania.mpuzzle.android.activities.ConsentMode
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecLocation
import com.rentania.mpuzzle.android.game.fragments.product.PriceType
import com.rentania.utils.HashUtils
import com.rentania.utils.StringUtils
import com.rentania.mpuzzle.android.PromoType
import com.evrito.feature.backgrounds.domain.Background
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage

/**
 * The constructor is private, so instances come only from getInstance, which creates one lazily.
 * Construction reads its dependencies from the application context and launches the auto-push
 * loop, so the first getInstance call starts background uploads.
 */
class AnalyticsManager private constructor() {

    /**
     * Held for the whole check-load-send-delete sequence in flushEvents, which covers reads and
     * writes of lastPushTime and the reads and deletes on the event store.
     */
    private val pushMutex = Mutex()

    /**
     * Local store of events waiting for upload. trackEvent writes here first, and events leave it
     * only after the server accepts a batch that contains them.
     */
    private val eventQueue: EventDao = AnalyticsEventDatabase(AppContextProvider.getInstance().getAppContext())
    private val context: Context = AppContextProvider.getInstance().getAppContext()

    /**
     * Per-launch identifier attached to every event and passed into each session request; it is
     * exposed as a plain field for Java callers.
     */
    @JvmField
    val sessionId: String
    /**
     * Analytics API client; flushEvents calls its reportEvents endpoint once per batch.
     */
    private val sender: AnalyticsApi
    private val deviceIdProvider: StateHolder3
    private val userRepository: GameSettings
    private val loginProvider: DevicePreferences

    /**
     * Time in ms when flushEvents last finished a send attempt or found nothing to send; it stays
     * unchanged when the attempt throws. Because it starts at 0, the first non-forced flush is due
     * at once.
     */
    private var lastPushTime: Long = 0
    /**
     * Set for the length of a send attempt and cleared in finally; flushEvents returns early while
     * it is set.
     */
    @Volatile private var isPushing = false

    /**
     * Session start in ms. sendAppStartedEvent sets it and sendApplicationClosed reads it to
     * compute SessionTime.
     */
    private var sessionStartTime: Long = 0
    /**
     * Shared application scope from the provider; event inserts, flushes, level lookups and the
     * auto-push loop all run as coroutines in it.
     */
    private val scope: CoroutineScope

    companion object {
        /**
         * Minimum gap between non-forced pushes and also the auto-push period: 60 seconds, that is
         * 60000 ms.
         */
        private val AUTO_PUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(60L)

        @Volatile
        private var instance: AnalyticsManager? = null

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance ?: synchronized(this) {
            instance ?: AnalyticsManager().also { instance = it }
        }
    }

    enum class TransitionType {
        ExtendedLanviTec
    }

    init {
        // The application context must implement LegacyDIProvider; otherwise this cast throws
        // ClassCastException and getInstance fails.
        val factory = context as LegacyDIProvider
        // MD5 of the device's ANDROID_ID joined with the current time in ms, so each new instance,
        // and therefore each process launch, gets a different session id.
        sessionId = HashUtils.md5(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) + System.currentTimeMillis()
        )
        sender = factory.getAnalyticsApi()
        deviceIdProvider = factory.getPreferences()
        userRepository = factory.getNavigator()
        loginProvider = factory.getDevicePreferences()
        scope = factory.getAppCoroutineScope2()

        // AUTO_PUSH_DELAY_MILLIS / 1000 gives 60 seconds, which startAutoPush turns back into a
        // 60000 ms delay. The loop tries a forced flush right away and then once a minute while
        // the scope is active.
        scope.launch { startAutoPush(AUTO_PUSH_DELAY_MILLIS / 1000) }
    }

    /**
     * Lets callers that cannot suspend use the player's level. It launches in scope, awaits
     * currentLevel and hands the value to onEnd, so the callback runs asynchronously inside that
     * coroutine.
     */
    fun runWithLevel(onEnd: ItemListener<Int>) {
        scope.launch { onEnd.onItemChanged(currentLevel()) }
    }

    /**
     * Reads the level from the provider's level repository on every call; nothing is cached here.
     */
    suspend fun currentLevel(): Int = (context as LegacyDIProvider).getLevelRepository().getLevel()

    // Sends stored events in batches; only one push runs at a time.
    private suspend fun flushEvents(force: Boolean) {
        // Moves the database and network work to the IO dispatcher, so callers on any thread can
        // await a flush.
        withContext(Dispatchers.IO) {
            DatabaseHelper.ensureNotOnMainThread()
            val now = System.currentTimeMillis()
            // Computed before the lock is taken. Example: with lastPushTime 100000 and now 150000,
            // the gap is 50000, which is below 60000, so only a forced flush proceeds. At now
            // 160000 the push is due.
            val shouldPush = now - lastPushTime >= AUTO_PUSH_DELAY_MILLIS

            pushMutex.withLock {
                val market = loginProvider.getMarketKey()
                // Without a market key nothing is uploaded, events stay stored and lastPushTime is
                // not touched, so the next call checks again.
                if (market.isEmpty()) return@withLock
                // When DeviceUtils2.hasInternetConnection is false, even forced flushes stop here.
                // Without force, an upload also needs the 60-second gap since lastPushTime.
                if (!DeviceUtils2.hasInternetConnection() || !force && !shouldPush) return@withLock
                if (isPushing) return@withLock

                try {
                    isPushing = true
                    // AppsFlyer UID for this context, passed into the session request below.
                    val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
                    val deviceId = userRepository.getDeviceId()
                    // A missing state gives an empty user uid rather than null.
                    val userUid = deviceIdProvider.getState()?.userUid ?: ""

                    // Uses the batch the store returns. When the store returns null, a new batch
                    // is made from up to 1000 stored events.
                    val (batchTime, batchEvents) = eventQueue.loadEventBatch()
                        ?: run {
                            val t = System.currentTimeMillis()
                            val all = eventQueue.loadEvents(1000)
                            if (all.isNotEmpty()) {
                                // Every event gets the same send time t and is saved back before
                                // the request. The stored events therefore carry the batch time
                                // that goes out as the third reportEvents argument, even if the
                                // request later fails.
                                all.forEach { it.sendTime = t }
                                eventQueue.saveEvents(all)
                            }
                            Pair(t, all)
                        }

                    // An empty store still counts as a push, so the next non-forced check waits
                    // another 60 seconds.
                    if (batchEvents.isEmpty()) {
                        lastPushTime = System.currentTimeMillis()
                        return@withLock
                    }

                    // appsFlyerId must be non-null here. Otherwise the !! throws
                    // NullPointerException, which none of the catch clauses below handles; finally
                    // still clears isPushing.
                    val session = SessionRequestFactory.createSessionRequest(
                        batchEvents, sessionId, appsFlyerId!!, deviceId, userUid, loginProvider
                    )
                    // batchTime is sent as a decimal string together with the market key.
                    val response = sender.getResources().reportEvents(session, market, batchTime.toString())
                    // Events are deleted only on a successful HTTP status; after a failure they
                    // stay stored for a later flush.
                    if (response.isSuccessful) {
                        eventQueue.deleteEvents(batchEvents)
                    }
                    // Updated after both success and an unsuccessful status. A rejected batch
                    // therefore waits the full 60 seconds before a non-forced retry, while the
                    // auto-push loop still forces one each minute.
                    lastPushTime = System.currentTimeMillis()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: HttpException) {
                    e.printStackTrace()
                } finally {
                    // Always clears the flag, including when an uncaught exception leaves the
                    // block.
                    isPushing = false
                }
            }
        }
    }

    /**
     * Runs until the surrounding coroutine is cancelled. Each pass tries a forced flush, then
     * sleeps 1000 × frequencySeconds ms.
     */
    private suspend fun startAutoPush(frequencySeconds: Long) {
        while (coroutineContext.isActive) {
            flushEvents(true)
            delay(1000 * frequencySeconds)
        }
    }

    /**
     * Ignores the 60-second gap but still needs a market key and a connection.
     */
    fun sessionEnd() {
        scope.launch { flushEvents(true) }
    }

    /**
     * Queues the event without forcing. It is stored at once but uploaded right away only when the
     * 60-second gap has passed; otherwise a later flush sends it.
     */
    fun trackEvent(event: AnalyticsEvent) {
        sendEvent(event, false)
    }

    /**
     * Insert, log and flush run in one launched coroutine, so the event is stored before the flush
     * that may send it. Each call launches on its own, so the order of events from different calls
     * is left to the scope's dispatcher.
     */
    private fun sendEvent(event: AnalyticsEvent, force: Boolean) {
        scope.launch {
            eventQueue.insertEvent(event)
            AppLog.tag("AnalyticsEvent").log(event.toString())
            flushEvents(force)
        }
    }

    /**
     * Builds EventFinished from the event's type, name and counter; Reason is added only when
     * result is non-null.
     */
    fun trackEventFinished(event: AnalyticsEvent3, result: WaitResult?) {
        val analyticsEvent = AnalyticsEvent("EventFinished", sessionId)
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("EventType", eventTypeName(event.eventType)))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("EventName", event.name))
        if (result != null) {
            analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Reason", eventFinishReasonName(result)))
        }
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("EventCounter", event.counter))
        trackEvent(analyticsEvent)
    }

    /**
     * The when is exhaustive, so a new WaitResult constant will not compile until it gets a name
     * here.
     */
    private fun eventFinishReasonName(result: WaitResult): String = when (result) {
        WaitResult.TIMEOUT -> "TimeOut"
        WaitResult.COMPLETED -> "Completed"
    }

    /**
     * Maps each AnalyticsCategory to the name sent as EventType. The when has no else, so a new
     * category needs a branch here. Several sent names differ from the constant; for example,
     * COLLECT is sent as Gardener.
     */
    private fun eventTypeName(type: AnalyticsCategory): String = when (type) {
        AnalyticsCategory.COLLECT -> "Gardener"
        AnalyticsCategory.RECIPE -> "SweetWeekend"
        AnalyticsCategory.CHARITY -> "Charity"
        AnalyticsCategory.CHRISTMAS_ADVENT -> "ChristmasAdvent"
        AnalyticsCategory.SPECIAL -> "SpecialEvent"
        AnalyticsCategory.DECOR -> "Location"
        AnalyticsCategory.SEASON_PASS -> "BeldaVex"
    }

    /**
     * Access types not listed, such as RESTORED, give null. Callers then leave BrineTixType out
     * instead of sending an empty value.
     */
    private fun purchaseMethodName(method: Offers.AccessType): String? = when (method) {
        Offers.AccessType.COINS -> "Coins"
        Offers.AccessType.MONEY -> "Money"
        Offers.AccessType.BIG_OFFER, Offers.AccessType.NON_PAYERS_OFFER,
        Offers.AccessType.STARTED_OFFER_1, Offers.AccessType.STARTED_OFFER_2,
        Offers.AccessType.STARTED_OFFER_3 -> "Offer"
        Offers.AccessType.SUBSCRIBE -> "Subscriber"
        Offers.AccessType.FREE -> "Free"
        else -> null
    }

    /**
     * Gives the From value that sendEventStoreVisited sends.
     */
    private fun storeVisitFromName(from: InteractionMode): String = when (from) {
        InteractionMode.SCROLL -> "Scroll"
        InteractionMode.BUTTON -> "Button"
    }

    private fun boolToInt(value: Boolean): Int = if (value) 1 else 0

    /**
     * Shared body of NewGameStarted and GameFinished. Caller params come first, then PackID,
     * PuzzleID and Duration when non-null, then the puzzle settings from difficulty, then
     * EventType and EventName when eventData is present.
     */
    private fun buildAndSendEvent(
        name: String, params: ArrayList<EvritoAnalyticsEventParameter>?,
        typePuzzle: PuzzleType, difficulty: Difficulty, assemblyTime: Long?, newGame: Boolean,
        packageId: String?, puzzleId: String?, sectorSchemeType: String?,
        eventData: AnalyticsEvent3?, piecesSortingData: PiecesSortingData?,
    ) {
        val event = AnalyticsEvent(name, sessionId)
        params?.let { event.addParameters(it) }
        packageId?.let { event.addParameter(EvritoAnalyticsEventParameter("PackID", it)) }
        puzzleId?.let { event.addParameter(EvritoAnalyticsEventParameter("PuzzleID", it)) }
        assemblyTime?.let { event.addParameter(EvritoAnalyticsEventParameter("Duration", it)) }
        event.addParameter(EvritoAnalyticsEventParameter("SlicingType", getSlicingName(difficulty.patternType)))
        event.addParameter(EvritoAnalyticsEventParameter("Difficulty", difficulty.difficultyLevel.text))
        event.addParameter(EvritoAnalyticsEventParameter("Rotation", onOffLabel(difficulty.rotation)))
        event.addParameter(EvritoAnalyticsEventParameter("PuzzleStatus", newOrContinueLabel(newGame)))
        event.addParameter(EvritoAnalyticsEventParameter("TypeOfPuzzle", typePuzzle.toString()))
        // Added even when sectorSchemeType is null; GameScreenOrientation below is always
        // Landscape.
        event.addParameter(EvritoAnalyticsEventParameter("ScaleType", sectorSchemeType))
        event.addParameter(EvritoAnalyticsEventParameter("GameScreenOrientation", "Landscape"))
        eventData?.let {
            event.addParameter(EvritoAnalyticsEventParameter("EventType", eventTypeName(it.eventType)))
            event.addParameter(EvritoAnalyticsEventParameter("EventName", it.name))
        }
        // Only the presence of sorting data is reported, as the value 1; its contents are not
        // sent.
        piecesSortingData?.let { event.addParameter(EvritoAnalyticsEventParameter("SortingPieces", 1)) }
        trackEvent(event)
    }

    /**
     * Gets its level from runWithLevel through trackNewGameStarted. assemblyTime is passed as
     * null, so NewGameStarted never carries Duration.
     */
    private fun sendNewGameStarted(
        typePuzzle: PuzzleType, difficulty: Difficulty, newGame: Boolean, packageId: String?, puzzleId: String?,
        sectorSchemeType: String?, eventData: AnalyticsEvent3?, piecesSortingData: PiecesSortingData?,
        background: String?, withVideo: Boolean, multiplierCoefficient: Int, adsFree: Boolean,
        isFixedPiecesEnabled: Boolean?, sourceStartPuzzle: PromoType?, isCustomCoverShown: Boolean,
        level: Int?,
    ) {
        // level must be non-null, because !! throws otherwise. AdsFree goes out as 1 or 0 through
        // boolToInt, while WithVideo is passed as a Boolean.
        val params = arrayListOf(
            EvritoAnalyticsEventParameter("Background", background),
            EvritoAnalyticsEventParameter("WithVideo", withVideo),
            EvritoAnalyticsEventParameter("Level", level!!),
            EvritoAnalyticsEventParameter("MultiplierCoefficient", multiplierCoefficient),
            EvritoAnalyticsEventParameter("AdsFree", boolToInt(adsFree))
        )
        isFixedPiecesEnabled?.let {
            params.add(EvritoAnalyticsEventParameter("FixedPieces", boolToInt(it)))
        }
        sourceStartPuzzle?.let {
            params.add(EvritoAnalyticsEventParameter("Source", it.text))
        }
        params.add(EvritoAnalyticsEventParameter("CustomCover", boolToInt(isCustomCoverShown)))

        buildAndSendEvent(
            "NewGameStarted", params, typePuzzle, difficulty, null,
            newGame, packageId, puzzleId, sectorSchemeType, eventData, piecesSortingData
        )
    }

    /**
     * Gets its level from runWithLevel through trackGameFinished and passes assemblyTime on, so
     * GameFinished always carries Duration.
     */
    private fun sendGameFinished(
        typePuzzle: PuzzleType, difficulty: Difficulty, assemblyTime: Long, newGame: Boolean,
        packageId: String?, puzzleId: String?, sectorSchemeType: String?,
        eventData: AnalyticsEvent3?, piecesSortingData: PiecesSortingData?, tournamentPoints: Int,
        adsFree: Boolean, isDefaultSchemeType: Boolean, multiplierCoefficient: Int, piecePlacedCount: Int,
        usedMagnets: Int, usedEdges: Int, isFixedPiecesEnabled: Boolean?,
        sourceStartPuzzle: PromoType?, isCustomCoverShown: Boolean, level: Int?,
    ) {
        val params = arrayListOf(
            EvritoAnalyticsEventParameter("Level", level!!),
            EvritoAnalyticsEventParameter("IsCompetition", tournamentPoints > 0),
            EvritoAnalyticsEventParameter("AdsFree", if (adsFree) 1 else 0)
        )
        // Example: tournamentPoints 0 sends IsCompetition false and no ChampionshipPointsAdded; 12
        // sends IsCompetition true and ChampionshipPointsAdded 12.
        if (tournamentPoints > 0) {
            params.add(EvritoAnalyticsEventParameter("ChampionshipPointsAdded", tournamentPoints))
        }
        params.add(EvritoAnalyticsEventParameter("ScaleTypeDefault", isDefaultSchemeType))
        params.add(EvritoAnalyticsEventParameter("MultiplierCoefficient", multiplierCoefficient))
        params.add(EvritoAnalyticsEventParameter("PiecePlacedCount", piecePlacedCount))
        params.add(EvritoAnalyticsEventParameter("BoostUsedMagnet", usedMagnets))
        params.add(EvritoAnalyticsEventParameter("BoostUsedEdges", usedEdges))
        isFixedPiecesEnabled?.let {
            params.add(EvritoAnalyticsEventParameter("FixedPieces", if (it) 1 else 0))
        }
        if (sourceStartPuzzle != null) {
            params.add(EvritoAnalyticsEventParameter("Source", sourceStartPuzzle.text))
        }
        params.add(EvritoAnalyticsEventParameter("CustomCover", boolToInt(isCustomCoverShown)))

        buildAndSendEvent(
            "GameFinished", params, typePuzzle, difficulty, assemblyTime,
            newGame, packageId, puzzleId, sectorSchemeType, eventData, piecesSortingData
        )
    }

    /**
     * Common fields of purchase and refund events. TransactionID and EventName are omitted when
     * null, and Price goes through parseLocaleDouble.
     */
    private fun createInAppEvent(eventName: String, description: InAppPurchaseDescription): AnalyticsEvent {
        val event = AnalyticsEvent(eventName, sessionId)
        description.orderId?.let {
            event.addParameter(EvritoAnalyticsEventParameter("TransactionID", it))
        }
        event.addParameter(EvritoAnalyticsEventParameter("InAppID", description.productId))
        event.addParameter(EvritoAnalyticsEventParameter("Type", description.productKind.type))
        event.addParameter(EvritoAnalyticsEventParameter("Price", parseLocaleDouble(description.price)))
        event.addParameter(EvritoAnalyticsEventParameter("Currency", description.currency))
        description.eventName?.let {
            event.addParameter(EvritoAnalyticsEventParameter("EventName", it))
        }
        // BoostNumber appears only for positive counts, so 0 or a negative value leaves it out.
        if (description.boostNumber > 0) {
            event.addParameter(EvritoAnalyticsEventParameter("BoostNumber", description.boostNumber))
        }
        return event
    }

    /**
     * Called from trackCoinsBalanceChanged with the level from runWithLevel, which must be
     * non-null for the !! below.
     */
    private fun sendCoinsBalanceChanged(
        action: String?, amount: Int, ratio: Float?, packId: String?,
        network: String?, total: Int, level: Int?,
    ) {
        val event = AnalyticsEvent("CoinsBalanceChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Action", action))
        event.addParameter(EvritoAnalyticsEventParameter("Amount", amount))
        // A null ratio is reported as coefficient 1.0; a ratio of 1.5f becomes 1.5.
        val coeff = ratio?.toDouble() ?: 1.0
        event.addParameter(EvritoAnalyticsEventParameter("MultiplierCoefficient", coeff))
        event.addParameter(EvritoAnalyticsEventParameter("Level", level!!))
        packId?.let { event.addParameter(EvritoAnalyticsEventParameter("PackID", it)) }
        network?.let { event.addParameter(EvritoAnalyticsEventParameter("Network", it)) }
        event.addParameter(EvritoAnalyticsEventParameter("Total", total))
        trackEvent(event)
    }

    /**
     * level must be non-null. When cycleId is true, Source is forced to RESTORED while
     * BrineTixType still comes from the stored purchase method.
     */
    private fun sendPackDownloadStarted(
        dr: DownloadPackage, premium: Boolean, cycleId: Boolean, level: Int?,
    ) {
        val event = AnalyticsEvent("PackDownloadStarted", sessionId)
        val packId = dr.productId
        event.addParameter(EvritoAnalyticsEventParameter("PackID", packId))
        event.addParameter(EvritoAnalyticsEventParameter("AdsFree", if (premium) 1 else 0))
        val purchaseMethod = if (cycleId) Offers.AccessType.RESTORED else dr.purchaseInfo.purchaseMethod
        event.addParameter(EvritoAnalyticsEventParameter("Source", purchaseMethod.type))
        event.addParameter(EvritoAnalyticsEventParameter("Resume", cycleId))
        event.addParameter(EvritoAnalyticsEventParameter("Level", level!!))
        val isPromo = dr.product.isPromo
        event.addParameter(EvritoAnalyticsEventParameter("PromoCode", isPromo))
        val eventData = dr.getEventAnalyticsData()
        if (eventData != null) {
            event.addParameter(EvritoAnalyticsEventParameter("EventType", eventTypeName(eventData.eventType)))
            event.addParameter(EvritoAnalyticsEventParameter("EventName", eventData.name))
        }
        val currencyType = purchaseMethodName(dr.purchaseInfo.purchaseMethod)
        if (currencyType != null) {
            event.addParameter(EvritoAnalyticsEventParameter("CurrencyType", currencyType))
        }
        val currency = dr.purchaseInfo.currency
        if (currency != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Currency", currency))
        }
        val price = dr.purchaseInfo.price
        if (price != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Price", price))
        }
        val analytics = dr.productAnalytics
        if (analytics != null) {
            // A Position of 0 or below is left out.
            if (analytics.position > 0) {
                event.addParameter(EvritoAnalyticsEventParameter("Position", analytics.position))
            }
            event.addParameter(EvritoAnalyticsEventParameter("FromLocation", analytics.location.location))
            val id = analytics.id
            if (id != null) {
                // The id is converted to Long before sending.
                event.addParameter(EvritoAnalyticsEventParameter("BlockId", id.toLong()))
            }
            event.addParameter(EvritoAnalyticsEventParameter("CustomCover", boolToInt(analytics.isCustomCover)))
        }
        trackEvent(event)
    }

    /**
     * Fed by trackInAppPurchased with the level read asynchronously. It adds Level, then PackID,
     * FromLocation and BlockId where they apply, then Sandbox and AdsFree as 1 or 0.
     */
    private fun sendInAppPurchased(
        purchaseDesc: InAppPurchaseDescription, level: Int?,
    ) {
        val event = createInAppEvent("InAppPurchased", purchaseDesc)
        event.addParameter(EvritoAnalyticsEventParameter("Level", level!!))
        // Only package and non-payed-discount purchases carry PackID.
        if (purchaseDesc.productKind == Offers.ProductKind.PACKAGE ||
            purchaseDesc.productKind == Offers.ProductKind.NON_PAYED_DISCOUNT) {
            // Falls back to the purchase type's key when the description has no pack id.
            val packId = purchaseDesc.packId ?: purchaseDesc.purchaseType.type
            event.addParameter(EvritoAnalyticsEventParameter("PackID", packId))
        }
        val fromLocation = purchaseDesc.purchaseFromLocation
        if (fromLocation != null) {
            event.addParameter(EvritoAnalyticsEventParameter("FromLocation", fromLocation.location))
        }
        val blockId = purchaseDesc.blockId
        if (blockId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("BlockId", blockId.toLong()))
        }
        val sandbox = purchaseDesc.isSandbox
        event.addParameter(EvritoAnalyticsEventParameter("Sandbox", sandbox))
        val adsFree = purchaseDesc.isAdsFree
        event.addParameter(EvritoAnalyticsEventParameter("AdsFree", if (adsFree) 1 else 0))
        trackEvent(event)
    }

    /**
     * Shared by sendBlockPressed, which passes no link, and sendLinkBlockPressed. Link is added
     * only when non-null, while Action is always added, even when null.
     */
    private fun trackBlockPressed(
        blockType: String, blockId: Long, action: String?, link: String?, blockPlace: Int,
    ) {
        val event = AnalyticsEvent("BlockPressed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("BlockType", blockType))
        event.addParameter(EvritoAnalyticsEventParameter("BlockId", blockId))
        event.addParameter(EvritoAnalyticsEventParameter("Action", action))
        event.addParameter(EvritoAnalyticsEventParameter("BlockPlace", blockPlace))
        if (link != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Link", link))
        }
        trackEvent(event)
    }

    /**
     * Reports through sendScaleTypeChanged, so the result is a ScaleTypeChanged event.
     */
    fun sendSectorSchemeTypeChanged(sectorSchemeType: String?) {
        sendScaleTypeChanged(sectorSchemeType)
    }

    /**
     * Sends each count as given; the key for packs365 is 365Packs.
     */
    fun sendPuzzlesAndPacksInfo(
        usualPacks: Int, solvedUsualPacks: Int, packs365: Int, solvedPacks365: Int,
        solvedExtraPacks365: Int, usualPuzzles: Int, solvedUsualPuzzles: Int, solvedPuzzles365: Int,
        solvedPuzzlesExtra: Int, userPackagesCount: Int, userPuzzlesCount: Int,
    ) {
        val event = AnalyticsEvent("PuzzlesAndPacksInfo", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("UsualPacks", usualPacks))
        event.addParameter(EvritoAnalyticsEventParameter("SolvedUsualPacks", solvedUsualPacks))
        event.addParameter(EvritoAnalyticsEventParameter("365Packs", packs365))
        event.addParameter(EvritoAnalyticsEventParameter("Solved365Packs", solvedPacks365))
        event.addParameter(EvritoAnalyticsEventParameter("Solved365ExtraPacks", solvedExtraPacks365))
        event.addParameter(EvritoAnalyticsEventParameter("UsualPuzzles", usualPuzzles))
        event.addParameter(EvritoAnalyticsEventParameter("SolvedUsualPuzzles", solvedUsualPuzzles))
        event.addParameter(EvritoAnalyticsEventParameter("SolvedPuzzles365", solvedPuzzles365))
        event.addParameter(EvritoAnalyticsEventParameter("SolvedPuzzlesExtra", solvedPuzzlesExtra))
        event.addParameter(EvritoAnalyticsEventParameter("UserPacks", userPackagesCount))
        event.addParameter(EvritoAnalyticsEventParameter("UserPuzzles", userPuzzlesCount))
        trackEvent(event)
    }

    /**
     * NewValue is sent even when null; sendSectorSchemeTypeChanged and sendZoomScaleChanged also
     * end here.
     */
    fun sendScaleTypeChanged(value: String?) {
        val event = AnalyticsEvent("ScaleTypeChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("NewValue", value))
        trackEvent(event)
    }

    /**
     * Reported as a DlgClosed event named RewardedVideoOffer with result Continue or Canceled.
     */
    fun sendRewardedVideoOfferClosed(isContinue: Boolean) {
        sendDlgClosed("RewardedVideoOffer", isContinue)
    }

    /**
     * Sends the block type's analytics name with no link.
     */
    fun sendBlockPressed(blockType: BlockType, blockId: Long, action: String?, blockPlace: Int) {
        trackBlockPressed(blockType.analyticsName, blockId, action, null, blockPlace)
    }

    /**
     * FromLocation and Network are each added only when non-null.
     */
    fun sendRewardedAdStart(location: AdLocation?, networkName: String?) {
        val event = AnalyticsEvent("RewardedAdStart", sessionId)
        if (location != null) {
            event.addParameter(EvritoAnalyticsEventParameter("FromLocation", location.analyticsName))
        }
        if (networkName != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Network", networkName))
        }
        trackEvent(event)
    }

    fun sendLinkBlockPressed(blockType: LinkBlockType, blockId: Long, action: String?, link: String?, blockPlace: Int) {
        trackBlockPressed(blockType.analyticsName, blockId, action, link, blockPlace)
    }

    /**
     * Result is 1 when rotation is on and 0 when it is off.
     */
    suspend fun sendRotationChanged(isPiecesRotationEnabled: Boolean) {
        val event = AnalyticsEvent("RotationChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Result", if (isPiecesRotationEnabled) 1 else 0))
        trackEvent(event)
    }

    fun sendSkinDownloadStarted(eventType: String, eventName: String) {
        val event = AnalyticsEvent("SkinDownloadStarted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("EventType", eventType))
        event.addParameter(EvritoAnalyticsEventParameter("EventName", eventName))
        trackEvent(event)
    }

    fun sendSettingsChanged(name: String, value: String, fromLocation: String) {
        val event = AnalyticsEvent("SettingsChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Name", name))
        event.addParameter(EvritoAnalyticsEventParameter("Result", value))
        event.addParameter(EvritoAnalyticsEventParameter("Location", fromLocation))
        trackEvent(event)
    }

    fun sendAnrDetected(log: String?, secondsSinceAppStart: Long) {
        val event = AnalyticsEvent("ANR_detected", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("log", log))
        event.addParameter(EvritoAnalyticsEventParameter("Time", secondsSinceAppStart))
        trackEvent(event)
    }

    fun sendSkinDownloaded(eventType: String, eventName: String, duration: Long, result: String) {
        val event = AnalyticsEvent("SkinDownloaded", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("EventType", eventType))
        event.addParameter(EvritoAnalyticsEventParameter("EventName", eventName))
        event.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
        event.addParameter(EvritoAnalyticsEventParameter("Result", result))
        trackEvent(event)
    }

    /**
     * Delegates with the fixed pack id SingleImage.
     */
    suspend fun sendSingleImageDownloadStarted(puzzleId: String, data: SingleImageData) {
        sendSingleImageDownloadStarted("SingleImage", puzzleId, data)
    }

    /**
     * segment_id is added only when non-null; the test and segment names are always sent.
     */
    fun sendAbTestReceived(testName: String, segmentName: String, segmentId: Long?) {
        val event = AnalyticsEvent("AbTestReceived", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("test_name", testName))
        event.addParameter(EvritoAnalyticsEventParameter("segment_name", segmentName))
        if (segmentId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("segment_id", segmentId))
        }
        trackEvent(event)
    }

    fun sendEventStarted(data: AnalyticsEvent3) {
        val event = AnalyticsEvent("EventStarted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.eventType)))
        event.addParameter(EvritoAnalyticsEventParameter("EventName", data.name))
        event.addParameter(EvritoAnalyticsEventParameter("EventCounter", data.counter))
        trackEvent(event)
    }

    /**
     * Suspends to read the current level. PriceCoins is converted with toInt and BlockId with
     * toLong, each only when present.
     */
    suspend fun sendSingleImageDownloadStarted(packId: String, puzzleId: String, data: SingleImageData) {
        val event = AnalyticsEvent("SingleImageDownloadStarted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("PackID", packId))
        event.addParameter(EvritoAnalyticsEventParameter("PuzzleID", puzzleId))
        event.addParameter(EvritoAnalyticsEventParameter("Source", data.source.analyticsName))
        event.addParameter(EvritoAnalyticsEventParameter("Level", currentLevel()))
        data.priceCoins?.let {
            event.addParameter(EvritoAnalyticsEventParameter("PriceCoins", it.toInt()))
        }
        data.blockId?.let {
            event.addParameter(EvritoAnalyticsEventParameter("BlockId", it.toLong()))
        }
        trackEvent(event)
    }

    /**
     * Type and Fail are always sent; Location, Reason, Network and FailCode only when non-null.
     */
    fun sendAdFailed(
        format: AdFormat, location: AdLocation?, reason: AdShowReason?, network: String?,
        failType: AdFailType, failCode: Int?,
    ) {
        val event = AnalyticsEvent("AdFailed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Type", format.analyticsName))
        if (location != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Location", location.analyticsName))
        }
        if (reason != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Reason", reason.analyticsName))
        }
        if (network != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Network", network))
        }
        event.addParameter(EvritoAnalyticsEventParameter("Fail", failType.analyticsName))
        if (failCode != null) {
            event.addParameter(EvritoAnalyticsEventParameter("FailCode", failCode))
        }
        trackEvent(event)
    }

    /**
     * From is Scroll or Button, depending on how the store was reached.
     */
    fun sendEventStoreVisited(data: AnalyticsEvent3, storeVisitFrom: InteractionMode) {
        val event = AnalyticsEvent("EventStoreVisited", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.eventType)))
        event.addParameter(EvritoAnalyticsEventParameter("EventName", data.name))
        event.addParameter(EvritoAnalyticsEventParameter("From", storeVisitFromName(storeVisitFrom)))
        event.addParameter(EvritoAnalyticsEventParameter("EventCounter", data.counter))
        trackEvent(event)
    }

    /**
     * app_id may be null; installed_game is the Boolean as passed.
     */
    fun sendStaticLanviTecClicked(appId: String?, isAppInstalled: Boolean, fromLocation: LanviTecLocation) {
        val event = AnalyticsEvent("StaticLanviTecClicked", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("app_id", appId))
        event.addParameter(EvritoAnalyticsEventParameter("installed_game", isAppInstalled))
        event.addParameter(EvritoAnalyticsEventParameter("From", fromLocation.analyticsName))
        trackEvent(event)
    }

    /**
     * Format, ad unit id and network name are always sent; the remaining fields only when
     * non-null.
     */
    fun sendAdInfo(
        format: String, adUnitId: String, networkName: String, networkPlacement: String?,
        creativeId: String?, dspName: String?, revenue: Double?, revenuePrecision: String?,
    ) {
        val event = AnalyticsEvent("AdInfo", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("format", format))
        event.addParameter(EvritoAnalyticsEventParameter("unit_identifier", adUnitId))
        event.addParameter(EvritoAnalyticsEventParameter("network_name", networkName))
        if (networkPlacement != null) {
            event.addParameter(EvritoAnalyticsEventParameter("network_placement", networkPlacement))
        }
        if (creativeId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("creative_identifier", creativeId))
        }
        if (dspName != null) {
            event.addParameter(EvritoAnalyticsEventParameter("dsp_name", dspName))
        }
        if (revenue != null) {
            event.addParameter(EvritoAnalyticsEventParameter("revenue", revenue))
        }
        if (revenuePrecision != null) {
            event.addParameter(EvritoAnalyticsEventParameter("revenue_precision", revenuePrecision))
        }
        trackEvent(event)
    }

    /**
     * Collects the IAB TCF values stored in the default shared preferences, the parsed consent
     * mode and device details, and sends them all as one UpdateAttributes event.
     */
    fun sendConsentAttributes(parsedConsentMode: ConsentMode) {
        val displayMetrics = context.resources.displayMetrics
        val heightPixels = displayMetrics.heightPixels
        val widthPixels = displayMetrics.widthPixels
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Integer TCF keys that are absent are sent as -1.
        val gdprApplies = preferences.getInt("IABTCF_gdprApplies", -1)
        // An absent TC string defaults to an empty string.
        val tcString = preferences.getString("IABTCF_TCString", "")!!
        val cmpSdkId = preferences.getInt("IABTCF_CmpSdkID", -1)
        val cmpSdkVersion = preferences.getInt("IABTCF_CmpSdkVersion", -1)
        val policyVersion = preferences.getInt("IABTCF_PolicyVersion", -1)
        // UpdateAttributes is also the event name used by sendFirebaseAppInstanceId, sendGaid,
        // sendInstallVersion and sendAppsFlyerAttributes, so these events differ only in their
        // parameters.
        val event = AnalyticsEvent("UpdateAttributes", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("gdpr_applies", gdprApplies))
        event.addParameter(EvritoAnalyticsEventParameter("tcstring", tcString))
        event.addParameter(EvritoAnalyticsEventParameter("cmp_sdk_id", cmpSdkId))
        event.addParameter(EvritoAnalyticsEventParameter("cmp_sdk_version", cmpSdkVersion))
        event.addParameter(EvritoAnalyticsEventParameter("policy_version", policyVersion))
        event.addParameter(EvritoAnalyticsEventParameter("adUserData", parsedConsentMode.adUserData))
        event.addParameter(EvritoAnalyticsEventParameter("adPersonalization", parsedConsentMode.adPersonalization))
        event.addParameter(EvritoAnalyticsEventParameter("analyticsStorage", parsedConsentMode.analyticsStorage))
        event.addParameter(EvritoAnalyticsEventParameter("adStorage", parsedConsentMode.adStorage))
        event.addParameter(EvritoAnalyticsEventParameter("locale", LocaleUtils.getLocale()))
        event.addParameter(EvritoAnalyticsEventParameter("timezone", TimeZoneUtils.getTimeZoneId()))
        event.addParameter(EvritoAnalyticsEventParameter("device_type", context.getString(R.string.device_type)))
        event.addParameter(EvritoAnalyticsEventParameter("device_brand", Build.BRAND))
        event.addParameter(EvritoAnalyticsEventParameter("device_model", Build.MODEL))
        // Example: a 1080 by 2340 pixel display gives "1080 x 2340", with spaces, unlike
        // ScreenResolution in ApplicationStarted.
        event.addParameter(EvritoAnalyticsEventParameter("resolution", "$widthPixels x $heightPixels"))
        // static_device_id is sent only when the state holder has state.
        deviceIdProvider.getState()?.let {
            event.addParameter(EvritoAnalyticsEventParameter("static_device_id", it.staticDeviceId))
        }
        trackEvent(event)
    }

    fun sendStaticLanviTecShowed(appId: String?, fromLocation: LanviTecLocation) {
        val event = AnalyticsEvent("StaticLanviTecShowed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("app_id", appId))
        event.addParameter(EvritoAnalyticsEventParameter("From", fromLocation.analyticsName))
        trackEvent(event)
    }

    /**
     * The dialog name is LoadingAds while an ad is loading and NoAds otherwise.
     */
    fun sendAdsDlgClosed(isAdLoading: Boolean, isContinue: Boolean) {
        sendDlgClosed(if (isAdLoading) "LoadingAds" else "NoAds", isContinue)
    }

    fun sendXpChanged(action: String?, amount: Float, total: Float) {
        val event = AnalyticsEvent("XPChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Action", action))
        event.addParameter(EvritoAnalyticsEventParameter("Amount", amount))
        event.addParameter(EvritoAnalyticsEventParameter("Total", total))
        trackEvent(event)
    }

    /**
     * Sends where the subscription dialog was opened from and the subscription type.
     */
    fun sendSubscriptionDlgOpened(subscribeInfo: SubscriptionInfo) {
        val event = AnalyticsEvent("SubscriptionDlgOpened", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("FromLocation", subscribeInfo.fromLocation.text))
        event.addParameter(EvritoAnalyticsEventParameter("Type", subscribeInfo.subscriptionType.analyticsName))
        trackEvent(event)
    }

    /**
     * Every field is optional and added only when non-null, so the event can carry none of them.
     */
    fun sendAdWatched(location: AdLocation?, networkName: String?, duration: Long?, revenue: Double?) {
        val event = AnalyticsEvent("AdWatched", sessionId)
        if (location != null) {
            event.addParameter(EvritoAnalyticsEventParameter("FromLocation", location.analyticsName))
        }
        if (networkName != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Network", networkName))
        }
        if (duration != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
        }
        if (revenue != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Revenue", revenue))
        }
        trackEvent(event)
    }

    /**
     * FromLocation comes from facebookLoginLocationName.
     */
    fun sendFacebookLogin(location: FacebookLoginLocation) {
        val event = AnalyticsEvent("FacebookLogin", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("FromLocation", facebookLoginLocationName(location)))
        trackEvent(event)
    }

    /**
     * Maps each login network to its sent name, for example EMAIL to Mail. The when is exhaustive,
     * so a new network needs a branch.
     */
    fun sendSuccessfulLogin(network: LoginNetwork) {
        val event = AnalyticsEvent("SuccessfulLogin", sessionId)
        val name = when (network) {
            LoginNetwork.FACEBOOK -> "Facebook"
            LoginNetwork.GOOGLE -> "Google"
            LoginNetwork.EMAIL -> "Mail"
            LoginNetwork.DEVICE -> "Device"
        }
        event.addParameter(EvritoAnalyticsEventParameter("Name", name))
        trackEvent(event)
    }

    /**
     * Reported as DlgClosed. ServerAdPopupId is always added, even when null; target_app_id only
     * when StringUtils.isEmpty reports it is not empty.
     */
    fun sendServerAdPopupClosed(
        dlgName: String?, isContinue: Boolean, serverAdPopupId: String?, targetAppId: String?,
    ) {
        val parameters = arrayListOf<EvritoAnalyticsEventParameter>()
        parameters.add(EvritoAnalyticsEventParameter("ServerAdPopupId", serverAdPopupId))
        if (!StringUtils.isEmpty(targetAppId)) {
            parameters.add(EvritoAnalyticsEventParameter("target_app_id", targetAppId))
        }
        sendDlgClosed(dlgName, isContinue, *parameters.toTypedArray())
    }

    /**
     * Sends the Firebase app instance id as an UpdateAttributes event.
     */
    fun sendFirebaseAppInstanceId(firebaseAppInstanceId: String) {
        val event = AnalyticsEvent("UpdateAttributes", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("firebase_app_instance_id", firebaseAppInstanceId))
        trackEvent(event)
    }

    fun sendChampionshipEnded(
        startTime: String?, leagueStart: Int, leagueFinish: Int, skinId: Int,
        roomId: String?, position: Int, score: Int, rewardCoins: Int,
    ) {
        val event = AnalyticsEvent("ChampionshipEnded", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
        event.addParameter(EvritoAnalyticsEventParameter("LeagueStart", leagueStart))
        event.addParameter(EvritoAnalyticsEventParameter("LeagueFinish", leagueFinish))
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipSkinId", skinId))
        event.addParameter(EvritoAnalyticsEventParameter("RoomId", roomId))
        event.addParameter(EvritoAnalyticsEventParameter("LeaguePosition", position))
        event.addParameter(EvritoAnalyticsEventParameter("TotalScore", score))
        event.addParameter(EvritoAnalyticsEventParameter("RewardCoins", rewardCoins))
        trackEvent(event)
    }

    /**
     * SessionTime is whole seconds since sessionStartTime. Example: a start at 1000000 ms and now
     * at 1125500 ms give 125. Before sendAppStartedEvent runs, sessionStartTime is still 0.
     */
    fun sendApplicationClosed() {
        val event = AnalyticsEvent("ApplicationClosed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("SessionTime", (System.currentTimeMillis() - sessionStartTime) / 1000))
        trackEvent(event)
    }

    /**
     * CampaignName and MediaSource are added only when set on the source.
     */
    fun sendFlowStart(flow: AppFlow, source: FlowSource) {
        val event = AnalyticsEvent("FlowStart", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("FlowName", flow.flowName))
        // DeepLinkActivated is the string "1" or "0", not an integer.
        event.addParameter(EvritoAnalyticsEventParameter("DeepLinkActivated", if (source.isDeepLink) "1" else "0"))
        if (source.campaignName != null) {
            event.addParameter(EvritoAnalyticsEventParameter("CampaignName", source.campaignName))
        }
        if (source.mediaSource != null) {
            event.addParameter(EvritoAnalyticsEventParameter("MediaSource", source.mediaSource))
        }
        trackEvent(event)
    }

    fun sendPlayerProfileInfoChanged(
        startTime: String, isNameChanged: Boolean, isAvatarChanged: Boolean,
        isFrameChanged: Boolean, type: ProfileChangeType,
    ) {
        val event = AnalyticsEvent("PlayerProfileInfoChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
        event.addParameter(EvritoAnalyticsEventParameter("IsNameChanged", isNameChanged))
        event.addParameter(EvritoAnalyticsEventParameter("IsAvatarChanged", isAvatarChanged))
        event.addParameter(EvritoAnalyticsEventParameter("IsFrameChanged", isFrameChanged))
        event.addParameter(EvritoAnalyticsEventParameter("Reason", profileChangeReasonName(type)))
        trackEvent(event)
    }

    fun sendAppRated(starCount: Int) {
        val event = AnalyticsEvent("AppRated", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("StarCount", starCount))
        trackEvent(event)
    }

    fun sendEventBoosterReceived() {
        val event = AnalyticsEvent("BonusReceived", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Type", "EventBooster"))
        trackEvent(event)
    }

    /**
     * Sends the same difficulty-derived settings as the game events, under the keys
     * PuzzleDifficulty and PuzzleSlicingType.
     */
    fun sendChampionshipPointsAdded(startTime: String, pointsAdded: Int, pointsAfter: Int, difficulty: Difficulty) {
        val event = AnalyticsEvent("ChampionshipPointsAdded", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
        event.addParameter(EvritoAnalyticsEventParameter("PointsAdded", pointsAdded))
        event.addParameter(EvritoAnalyticsEventParameter("PointsAfter", pointsAfter))
        event.addParameter(EvritoAnalyticsEventParameter("PuzzleDifficulty", difficulty.difficultyLevel.text))
        event.addParameter(EvritoAnalyticsEventParameter("PuzzleSlicingType", getSlicingName(difficulty.patternType)))
        event.addParameter(EvritoAnalyticsEventParameter("Rotation", onOffLabel(difficulty.rotation)))
        trackEvent(event)
    }

    /**
     * Sizes are sent as the given strings, nulls included. appTotalSize goes under FolderSize and
     * the internal folders under ContentSize.
     */
    fun sendFolderSize(
        appTotalSize: String?, cacheSize: String?, evritoInternalFolders: String?, folderGardenerSize: String?,
        folderSweetWeekendSize: String?, folderMusicSize: String?, folderPuzzlePackSize: String?,
        folderLogSize: String?,
    ) {
        val event = AnalyticsEvent("GetFolderSize", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("FolderSize", appTotalSize))
        event.addParameter(EvritoAnalyticsEventParameter("CacheSize", cacheSize))
        event.addParameter(EvritoAnalyticsEventParameter("ContentSize", evritoInternalFolders))
        event.addParameter(EvritoAnalyticsEventParameter("FolderGardener", folderGardenerSize))
        event.addParameter(EvritoAnalyticsEventParameter("FolderSweetWeekend", folderSweetWeekendSize))
        event.addParameter(EvritoAnalyticsEventParameter("FolderMusic", folderMusicSize))
        event.addParameter(EvritoAnalyticsEventParameter("FolderPuzzlePack", folderPuzzlePackSize))
        event.addParameter(EvritoAnalyticsEventParameter("FolderLog", folderLogSize))
        trackEvent(event)
    }

    /**
     * Sends the advertising id under the key idfa in an UpdateAttributes event.
     */
    fun sendGaid(gaid: String) {
        val event = AnalyticsEvent("UpdateAttributes", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("idfa", gaid))
        trackEvent(event)
    }

    /**
     * Amount carries positionsAmount; RoomId may be null.
     */
    fun sendLeaguePositionChanged(
        startTime: String, newPosition: Int, oldPosition: Int, positionsAmount: Int, score: Int, roomId: String?,
    ) {
        val event = AnalyticsEvent("LeaguePositionChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
        event.addParameter(EvritoAnalyticsEventParameter("NewPosition", newPosition))
        event.addParameter(EvritoAnalyticsEventParameter("OldPosition", oldPosition))
        event.addParameter(EvritoAnalyticsEventParameter("Amount", positionsAmount))
        event.addParameter(EvritoAnalyticsEventParameter("TotalScore", score))
        event.addParameter(EvritoAnalyticsEventParameter("RoomId", roomId))
        trackEvent(event)
    }

    /**
     * Suspends to read the level. It also resets sessionStartTime before building the event, so
     * the next ApplicationClosed measures its SessionTime from this call.
     */
    suspend fun sendAppStartedEvent(
        deviceId: String?, isPostNotificationPermissionGranted: Boolean, flow: String?,
        isPiecesRotationEnabled: Boolean?,
    ) {
        val performance = if (PerformanceUtils.isStrongDevice()) "Strong" else "Weak"
        val displayMetrics = context.resources.displayMetrics
        val heightPixels = displayMetrics.heightPixels
        val widthPixels = displayMetrics.widthPixels
        val density = displayMetrics.density
        val heightDp = context.resources.configuration.screenHeightDp.toFloat()
        val widthDp = context.resources.configuration.screenWidthDp.toFloat()
        val diagonal = ScreenUtils.getDiagonalInches()
        // Buckets the diagonal in inches, with each upper bound inclusive. For example, 6.5 gives
        // 6"-<=7", exactly 7.0 also gives 6"-<=7", 10.2 gives >10, and 4.0 or less gives <=4.
        val screenSize = when {
            diagonal > 10.0 -> ">10"
            diagonal > 9.0 -> "9\"-<=10\""
            diagonal > 8.0 -> "8\"-<=9\""
            diagonal > 7.0 -> "7\"-<=8\""
            diagonal > 6.0 -> "6\"-<=7\""
            diagonal > 5.0 -> "5\"-<=6\""
            diagonal > 4.0 -> "4\"-<=5\""
            else -> "<=4"
        }
        sessionStartTime = System.currentTimeMillis()
        val event = AnalyticsEvent("ApplicationStarted", sessionId)
        // Example: a 1080 by 2340 pixel display gives "1080x2340" with no spaces.
        event.addParameter(EvritoAnalyticsEventParameter("ScreenResolution", "${widthPixels}x$heightPixels"))
        event.addParameter(EvritoAnalyticsEventParameter("SignedUpWith", loginProvider.getSignedUpWith()))
        event.addParameter(EvritoAnalyticsEventParameter("ScreenSize", screenSize))
        event.addParameter(EvritoAnalyticsEventParameter("DeviceType", context.getString(R.string.device_type)))
        event.addParameter(EvritoAnalyticsEventParameter("density", density))
        event.addParameter(EvritoAnalyticsEventParameter("HeightPx", heightPixels))
        event.addParameter(EvritoAnalyticsEventParameter("WidthPx", widthPixels))
        event.addParameter(EvritoAnalyticsEventParameter("HeightDp", heightDp))
        event.addParameter(EvritoAnalyticsEventParameter("WidthDp", widthDp))
        event.addParameter(EvritoAnalyticsEventParameter("EvritoDeviceId", deviceId))
        event.addParameter(EvritoAnalyticsEventParameter("Performance", performance))
        event.addParameter(EvritoAnalyticsEventParameter("Localization", LocaleUtils.getLocale()))
        event.addParameter(
            EvritoAnalyticsEventParameter("NotificationSubscriber", if (isPostNotificationPermissionGranted) 1 else 0)
        )
        event.addParameter(EvritoAnalyticsEventParameter("Level", currentLevel()))
        if (flow != null) {
            event.addParameter(EvritoAnalyticsEventParameter("FlowName", flow))
        }
        if (isPiecesRotationEnabled != null) {
            event.addParameter(EvritoAnalyticsEventParameter("RotatingPieces", if (isPiecesRotationEnabled) 1 else 0))
        }
        trackEvent(event)
    }

    /**
     * Fetches the level through runWithLevel, so GameFinished is built and queued inside a
     * coroutine after the level is read.
     */
    fun trackGameFinished(
        typePuzzle: PuzzleType, packageId: String?, puzzleId: String?, difficulty: Difficulty,
        assemblyTime: Long, newGame: Boolean, isDefaultSchemeType: Boolean, sectorSchemeType: String?,
        eventData: AnalyticsEvent3?, tournamentPoints: Int, usedMagnets: Int, usedEdges: Int,
        piecePlacedCount: Int, multiplierCoefficient: Int, piecesSortingData: PiecesSortingData?,
        sourceStartPuzzle: PromoType?, isFixedPiecesEnabled: Boolean?, isCustomCoverShown: Boolean,
        adsFree: Boolean,
    ) {
        runWithLevel { level ->
            sendGameFinished(
                typePuzzle, difficulty, assemblyTime, newGame, packageId, puzzleId, sectorSchemeType,
                eventData, piecesSortingData, tournamentPoints, adsFree, isDefaultSchemeType,
                multiplierCoefficient, piecePlacedCount, usedMagnets, usedEdges, isFixedPiecesEnabled,
                sourceStartPuzzle, isCustomCoverShown, level
            )
        }
    }

    fun sendChampionshipStarted(startTime: String?, duration: Int, leagueStart: Int, skinId: Int, roomId: String?) {
        val event = AnalyticsEvent("ChampionshipStarted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipDuration", duration))
        event.addParameter(EvritoAnalyticsEventParameter("LeagueStart", leagueStart))
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipSkinId", skinId))
        event.addParameter(EvritoAnalyticsEventParameter("RoomId", roomId))
        trackEvent(event)
    }

    /**
     * DeepLink is added only when non-empty, NotificationID only when positive, and
     * PushNotification and PushName only when non-null.
     */
    fun sendAppStartedFromNotification(
        deepLink: String?, localNotificationId: Int, pushNotification: String?, pushID: String?,
    ) {
        val event = AnalyticsEvent("AppStartedFromNotification", sessionId)
        if (!deepLink.isNullOrEmpty()) {
            event.addParameter(EvritoAnalyticsEventParameter("DeepLink", deepLink))
        }
        if (localNotificationId > 0) {
            event.addParameter(EvritoAnalyticsEventParameter("NotificationID", localNotificationId))
        }
        if (pushNotification != null) {
            event.addParameter(EvritoAnalyticsEventParameter("PushNotification", pushNotification))
        }
        if (pushID != null) {
            event.addParameter(EvritoAnalyticsEventParameter("PushName", pushID))
        }
        trackEvent(event)
    }

    fun sendChampionshipRatioTableOpened(startTime: String, roomId: String?, score: Int) {
        val event = AnalyticsEvent("ChampionshipRatioTableOpened", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("ChampionshipStartTime", startTime))
        event.addParameter(EvritoAnalyticsEventParameter("RoomId", roomId))
        event.addParameter(EvritoAnalyticsEventParameter("TotalScore", score))
        trackEvent(event)
    }

    /**
     * Format defaults to Photo.
     */
    fun trackSharedPuzzle(sharingType: ShareTarget, format: String = "Photo") {
        val event = AnalyticsEvent("AssembledPuzzleShared", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Type", sharingType.analyticsName))
        event.addParameter(EvritoAnalyticsEventParameter("Format", format))
        trackEvent(event)
    }

    /**
     * Same asynchronous path as trackGameFinished: the level is read first, then NewGameStarted is
     * built with it.
     */
    fun trackNewGameStarted(
        typePuzzle: PuzzleType, packageId: String?, puzzleId: String?, background: String?,
        difficulty: Difficulty, newGame: Boolean, sectorSchemeType: String?, withVideo: Boolean,
        eventData: AnalyticsEvent3?, multiplierCoefficient: Int, piecesSortingData: PiecesSortingData?,
        sourceStartPuzzle: PromoType?, isFixedPiecesEnabled: Boolean?, isCustomCoverShown: Boolean,
        adsFree: Boolean,
    ) {
        runWithLevel { level ->
            sendNewGameStarted(
                typePuzzle, difficulty, newGame, packageId, puzzleId, sectorSchemeType, eventData,
                piecesSortingData, background, withVideo, multiplierCoefficient, adsFree, isFixedPiecesEnabled,
                sourceStartPuzzle, isCustomCoverShown, level
            )
        }
    }

    fun sendTutorialAnimationStarted(tutorialName: String?) {
        val event = AnalyticsEvent("TutorialAnimationStarted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("tutorial_name", tutorialName))
        trackEvent(event)
    }

    /**
     * Event is Added or Removed; PackID is sent even when null.
     */
    fun sendWishlistChanged(packId: String?, added: Boolean) {
        val event = AnalyticsEvent("WishlistChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Event", if (added) "Added" else "Removed"))
        event.addParameter(EvritoAnalyticsEventParameter("PackID", packId))
        trackEvent(event)
    }

    /**
     * The purchase event is built after the level is read in a coroutine.
     */
    fun trackInAppPurchased(description: InAppPurchaseDescription) {
        runWithLevel { level -> sendInAppPurchased(description, level) }
    }

    /**
     * Resolution uses the same "width x height" format as sendConsentAttributes, and ContentType
     * is always playable.
     */
    fun sendPlayableEvent(playableName: String, step: String, timeToLoad: Double, timeSinceStart: Double) {
        val displayMetrics = context.resources.displayMetrics
        val heightPixels = displayMetrics.heightPixels
        val widthPixels = displayMetrics.widthPixels
        val event = AnalyticsEvent("PlayableEvent", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("PlayableName", playableName))
        event.addParameter(EvritoAnalyticsEventParameter("Resolution", "$widthPixels x $heightPixels"))
        event.addParameter(EvritoAnalyticsEventParameter("Step", step))
        event.addParameter(EvritoAnalyticsEventParameter("TimeToLoad", timeToLoad))
        event.addParameter(EvritoAnalyticsEventParameter("TimeSinceStart", timeSinceStart))
        event.addParameter(EvritoAnalyticsEventParameter("ContentType", "playable"))
        trackEvent(event)
    }

    /**
     * Location is optional, while Name is sent even when null.
     */
    fun trackButtonPressed(buttonName: String?, location: String? = null) {
        val event = AnalyticsEvent("ButtonPressed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Name", buttonName))
        if (location != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Location", location))
        }
        trackEvent(event)
    }

    /**
     * Builds a refund event through createInAppEvent from the product id, price and currency. The
     * kind comes from Offers.ProductKind.getByKey applied to purchaseType.
     */
    fun sendInAppRefunded(productId: String, purchaseType: String?, price: String, currency: String) {
        val product = InAppProduct(productId, price, currency)
        val productKind = Offers.ProductKind.getByKey(purchaseType)
        trackEvent(
            createInAppEvent(
                "InAppRefunded",
                InAppPurchaseDescription(null, productId, product, productKind, price, currency, null, -1, null, false)
            )
        )
    }

    /**
     * EventType, EventName and EventCounter are always sent. Every other argument defaults to null
     * and is added only when given, with premium sent as 1 or 0.
     */
    fun trackEventLevelUp(
        data: AnalyticsEvent3, levelNumber: Int? = null, stageId: Int? = null, rewardPackId: String? = null,
        rewardCoins: Int? = null, premium: Boolean? = null, duration: Long? = null,
    ) {
        val event = AnalyticsEvent("EventLevelUp", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.eventType)))
        event.addParameter(EvritoAnalyticsEventParameter("EventName", data.name))
        if (levelNumber != null) {
            event.addParameter(EvritoAnalyticsEventParameter("LevelNumber", levelNumber))
        }
        if (stageId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("StageID", stageId))
        }
        if (rewardPackId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("PackId", rewardPackId))
        }
        if (rewardCoins != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Coins", rewardCoins))
        }
        if (premium != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Premium", if (premium) 1 else 0))
        }
        if (duration != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
        }
        event.addParameter(EvritoAnalyticsEventParameter("EventCounter", data.counter))
        trackEvent(event)
    }

    /**
     * Sends the install version as an UpdateAttributes event.
     */
    fun sendInstallVersion(installVersion: String) {
        val event = AnalyticsEvent("UpdateAttributes", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("install_version", installVersion))
        trackEvent(event)
    }

    /**
     * Location and Reason come only from interstitialInfo, while Network and Revenue do not depend
     * on it.
     */
    fun sendInterstitialActualShowed(interstitialInfo: InterstitialInfo?, networkName: String?, revenue: Double?) {
        val event = AnalyticsEvent("InterstitialActualShowed", sessionId)
        if (interstitialInfo != null) {
            // Prefers the info's location and falls back to its placement; if both are null,
            // Location is omitted.
            val location = interstitialInfo.location?.analyticsName ?: interstitialInfo.placement?.analyticsName
            if (location != null) {
                event.addParameter(EvritoAnalyticsEventParameter("Location", location))
            }
            val reason = interstitialInfo.reason
            if (reason != null) {
                event.addParameter(EvritoAnalyticsEventParameter("Reason", reason.analyticsName))
            }
        }
        if (networkName != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Network", networkName))
        }
        if (revenue != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Revenue", revenue))
        }
        trackEvent(event)
    }

    fun sendExtraPuzzleUnlocked(packId: String?, puzzleId: String?, info: ExtraNorsaTia) {
        val event = AnalyticsEvent("ExtraPuzzleUnlocked", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("PackID", packId))
        event.addParameter(EvritoAnalyticsEventParameter("PuzzleID", puzzleId))
        event.addParameter(EvritoAnalyticsEventParameter("Type", info.type))
        trackEvent(event)
    }

    /**
     * The level is read asynchronously before CoinsBalanceChanged is built.
     * sendCoinsBalanceChanged takes network before total, so the arguments are reordered here.
     */
    fun trackCoinsBalanceChanged(
        action: String?, amount: Int, ratio: Float?, packId: String?, total: Int, network: String?,
    ) {
        runWithLevel { level -> sendCoinsBalanceChanged(action, amount, ratio, packId, network, total, level) }
    }

    /**
     * Duration is added only inside the interstitialInfo block, so it is dropped when
     * interstitialInfo is null even if a duration is given.
     */
    fun sendInterstitialShowed(
        interstitialInfo: InterstitialInfo?, networkName: String?, duration: Long?, revenue: Double?, uplift: Double?,
    ) {
        val event = AnalyticsEvent("InterstitialShowed", sessionId)
        if (interstitialInfo != null) {
            val location = interstitialInfo.location?.analyticsName ?: interstitialInfo.placement?.analyticsName
            if (location != null) {
                event.addParameter(EvritoAnalyticsEventParameter("Location", location))
            }
            val reason = interstitialInfo.reason
            if (reason != null) {
                event.addParameter(EvritoAnalyticsEventParameter("Reason", reason.analyticsName))
            }
            if (duration != null) {
                event.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
            }
        }
        if (networkName != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Network", networkName))
        }
        if (revenue != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Revenue", revenue))
        }
        if (uplift != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Uplift", uplift))
        }
        trackEvent(event)
    }

    /**
     * Passes a null ratio and a null network, so the event reports MultiplierCoefficient 1.0 and
     * no Network.
     */
    fun trackCoinsChanged(action: String?, amount: Int, packId: String?, total: Int) {
        trackCoinsBalanceChanged(action, amount, null, packId, total, null)
    }

    /**
     * Shares the PageScrolled name with trackPageStageScrolled; this variant always sends
     * BlockPlace and never StageScroll.
     */
    fun trackPageScrolled(screenName: String, blockPlace: Int, blockId: Long? = null) {
        val event = AnalyticsEvent("PageScrolled", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Name", screenName))
        event.addParameter(EvritoAnalyticsEventParameter("BlockPlace", blockPlace))
        if (blockId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("BlockId", blockId))
        }
        trackEvent(event)
    }

    /**
     * Like trackCoinsChanged but forwards ratio, so a ratio of 2.0f is sent as coefficient 2.0.
     */
    fun trackCoinsChangedWithRatio(action: String?, amount: Int, ratio: Float, packId: String?, total: Int) {
        trackCoinsBalanceChanged(action, amount, ratio, packId, total, null)
    }

    fun sendLevelStagePressed(currentLevel: Int, pressedLevel: Int) {
        val event = AnalyticsEvent("LevelStagePressed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("CurrentLevel", currentLevel))
        event.addParameter(EvritoAnalyticsEventParameter("PressedLevel", pressedLevel))
        trackEvent(event)
    }

    /**
     * CosmeticName is added only when non-null.
     */
    fun sendCosmeticReceived(type: CosmeticType, id: String, name: String?) {
        val event = AnalyticsEvent("CosmeticReceived", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Type", type.analyticsName))
        event.addParameter(EvritoAnalyticsEventParameter("CosmeticID", id))
        if (name != null) {
            event.addParameter(EvritoAnalyticsEventParameter("CosmeticName", name))
        }
        trackEvent(event)
    }

    fun sendLevelUp(levelNumber: Int) {
        val event = AnalyticsEvent("LevelUp", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("LevelNumber", levelNumber))
        trackEvent(event)
    }

    /**
     * All app ids go into one comma-separated app_id value, and an empty list sends an empty
     * string.
     */
    fun sendLanviTecDoReceived(apps: List<String>) {
        val event = AnalyticsEvent("LanviTecDoReceived", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("app_id", apps.joinToString(",")))
        trackEvent(event)
    }

    fun sendLoadingGame(name: String, time: Long) {
        val event = AnalyticsEvent("LoadingGame", sessionId)
        // time is divided by 1000.0 before formatting, so 1500 becomes 1.5, which is then passed
        // to formatDecimal with 4.
        val duration = formatDecimal(time / 1000.0, 4)
        event.addParameter(EvritoAnalyticsEventParameter("Name", name))
        event.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
        trackEvent(event)
    }

    fun sendLanviTecFinished(partnerApp: String?) {
        val event = AnalyticsEvent("LanviTecFinished", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Game", partnerApp))
        trackEvent(event)
    }

    /**
     * NotificationID comes from getNotificationId, which gives new-user solved reminders an id per
     * time slot.
     */
    fun sendLocalNotificationShowed(localNotificationType: LocalNotificationType, timeRank: TimeRank, messageIndex: Int) {
        val event = AnalyticsEvent("LocalNotificationShowed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("NotificationID", getNotificationId(localNotificationType, timeRank)))
        event.addParameter(EvritoAnalyticsEventParameter("MessageIndex", messageIndex))
        trackEvent(event)
    }

    fun sendLanviTecProposed(partnerApp: String) {
        val event = AnalyticsEvent("LanviTecProposed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Game", partnerApp))
        trackEvent(event)
    }

    fun sendLoginButtonPressed(location: String, buttonName: String) {
        val event = AnalyticsEvent("LoginButtonPressed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Location", location))
        event.addParameter(EvritoAnalyticsEventParameter("Name", buttonName))
        trackEvent(event)
    }

    fun sendLanviTecStarted(partnerApp: String?) {
        val event = AnalyticsEvent("LanviTecStarted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Game", partnerApp))
        trackEvent(event)
    }

    /**
     * Result is Success or Fail.
     */
    fun sendMaxSdkInitialised(isSuccess: Boolean) {
        val event = AnalyticsEvent("MaxSDKInitialised", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Result", if (isSuccess) "Success" else "Fail"))
        trackEvent(event)
    }

    fun sendCustomPuzzleCreated(imageSource: ImageSource, filter: String?, rotation: Boolean, location: String?) {
        // Camera images are sent as Camera and gallery images as DeviceGallery.
        val source = when (imageSource) {
            ImageSource.CAMERA -> "Camera"
            ImageSource.GALLERY -> "DeviceGallery"
        }
        val event = AnalyticsEvent("\u0421ustomPuzzleCreated", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Source", source))
        event.addParameter(EvritoAnalyticsEventParameter("Filter", filter))
        event.addParameter(EvritoAnalyticsEventParameter("Rotate", if (rotation) "On" else "Off"))
        event.addParameter(EvritoAnalyticsEventParameter("FromLocation", location))
        trackEvent(event)
    }

    /**
     * Suspends only to add the current level.
     */
    suspend fun sendMultiplierReceived(
        coefficient: Double, durationInSec: Long, fromLocation: MultiplierSource,
        totalDurationInSec: Long, totalCoefficient: Double,
    ) {
        val event = AnalyticsEvent("MultiplierReceived", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Coefficient", coefficient))
        event.addParameter(EvritoAnalyticsEventParameter("Duration", durationInSec))
        event.addParameter(EvritoAnalyticsEventParameter("Action", fromLocation.analyticsName))
        event.addParameter(EvritoAnalyticsEventParameter("TotalDuration", totalDurationInSec))
        event.addParameter(EvritoAnalyticsEventParameter("TotalCoefficient", totalCoefficient))
        event.addParameter(EvritoAnalyticsEventParameter("Level", currentLevel()))
        trackEvent(event)
    }

    fun sendDeviceUidChanged(oldDeviceId: String?, newDeviceId: String?) {
        val event = AnalyticsEvent("DeviceUidChanged", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("old_device_uid", oldDeviceId))
        event.addParameter(EvritoAnalyticsEventParameter("new_device_uid", newDeviceId))
        trackEvent(event)
    }

    /**
     * Sends DlgClosed with name NextPuzzles and result Continue or Canceled.
     */
    fun sendNextPuzzlesDlgClosed(isContinue: Boolean) {
        sendDlgClosed("NextPuzzles", isContinue)
    }

    /**
     * Base DlgClosed builder. Result is omitted when result is null, and extra parameters follow
     * Name and Result in the given order.
     */
    fun sendDlgClosed(dlgName: String?, result: DlgResult?, vararg additionalParams: EvritoAnalyticsEventParameter) {
        val event = AnalyticsEvent("DlgClosed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Name", dlgName))
        if (result != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Result", result.analyticsName))
        }
        for (parameter in additionalParams) {
            event.addParameter(parameter)
        }
        trackEvent(event)
    }

    /**
     * StartDate is added only when non-null.
     */
    fun sendNoInters(reason: String, dateForAnalytics: String?) {
        val event = AnalyticsEvent("NoInters", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Reason", reason))
        if (dateForAnalytics != null) {
            event.addParameter(EvritoAnalyticsEventParameter("StartDate", dateForAnalytics))
        }
        trackEvent(event)
    }

    /**
     * Maps isContinue to DlgResult.Continue or Canceled and forwards the extra parameters
     * unchanged.
     */
    fun sendDlgClosed(dlgName: String?, isContinue: Boolean, vararg additionalParams: EvritoAnalyticsEventParameter) {
        sendDlgClosed(dlgName, if (isContinue) DlgResult.Continue else DlgResult.Canceled, *additionalParams)
    }

    /**
     * Same mapping as the Boolean sendDlgClosed overload, with no extra parameters.
     */
    fun sendNotificationPermissionDlgClosed(isContinue: Boolean) {
        sendDlgClosed("NotificationPermission", if (isContinue) DlgResult.Continue else DlgResult.Canceled)
    }

    /**
     * Base DlgOpened builder; extra parameters follow Name in the given order.
     */
    fun sendDlgOpened(dlgName: String, vararg additionalParams: EvritoAnalyticsEventParameter) {
        val event = AnalyticsEvent("DlgOpened", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Name", dlgName))
        for (parameter in additionalParams) {
            event.addParameter(parameter)
        }
        trackEvent(event)
    }

    /**
     * AdsFree is sent as 1 or 0.
     */
    fun sendCompletedPack(packageCode: String?, durationSec: Long, adsFree: Boolean) {
        val event = AnalyticsEvent("CompletedPack", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("PackID", packageCode))
        event.addParameter(EvritoAnalyticsEventParameter("Duration", durationSec))
        event.addParameter(EvritoAnalyticsEventParameter("AdsFree", if (adsFree) 1 else 0))
        trackEvent(event)
    }

    /**
     * From is passed through even when null.
     */
    fun sendDlgOpenedFrom(dlgName: String, from: String?) {
        sendDlgOpened(dlgName, EvritoAnalyticsEventParameter("From", from))
    }

    fun sendPackDeleted(packID: String?) {
        val event = AnalyticsEvent("PackDeleted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("PackID", packID))
        trackEvent(event)
    }

    /**
     * Adds whether the slicing pattern changed and the pattern's name to the DlgClosed event.
     */
    fun sendSlicingDlgClosed(dlgName: String?, isContinue: Boolean, isPatternChanged: Boolean, patternType: PatternType) {
        sendDlgClosed(
            dlgName, isContinue, EvritoAnalyticsEventParameter("SlicingTypeChanged", isPatternChanged),
            EvritoAnalyticsEventParameter("SlicingType", getSlicingName(patternType))
        )
    }

    /**
     * Passes adsFree as premium and isFailed as cycleId. A failed download is therefore reported
     * with Resume true and a Source taken from Offers.AccessType.RESTORED.
     */
    fun trackPackDownloadStarted(downloadPackage: DownloadPackage, isFailed: Boolean, adsFree: Boolean) {
        runWithLevel { level -> sendPackDownloadStarted(downloadPackage, adsFree, isFailed, level) }
    }

    /**
     * Wraps the single From parameter and forwards it to sendDlgOpened.
     */
    fun sendDlgOpenedFromEvent(dlgName: String, eventAnalyticsFrom: EventAnalyticsFrom) {
        val parameters = arrayListOf<EvritoAnalyticsEventParameter>()
        parameters.add(EvritoAnalyticsEventParameter("From", eventAnalyticsFrom.analyticsName))
        sendDlgOpened(dlgName, *parameters.toTypedArray())
    }

    fun sendEmailSubscriptionDlg(eventName: String) {
        val event = AnalyticsEvent("DlgEmailSubscription", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Result", eventName))
        trackEvent(event)
    }

    /**
     * PriceType, Tag and BlockId are added only when non-null; PackID is always added.
     */
    fun sendPackViewVisited(
        packId: String?, fromLocation: PackViewLocation, priceType: PriceType?, tag: String?, blockId: Long?,
        analyticsIndex: Int, isCustomCoverShown: Boolean, adsFree: Boolean,
    ) {
        val event = AnalyticsEvent("PackViewVisited", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("FromLocation", fromLocation.analyticsName))
        event.addParameter(EvritoAnalyticsEventParameter("PackID", packId))
        event.addParameter(EvritoAnalyticsEventParameter("AdsFree", if (adsFree) 1 else 0))
        if (priceType != null) {
            event.addParameter(EvritoAnalyticsEventParameter("PriceType", priceType.toString()))
        }
        if (tag != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Tag", tag))
        }
        if (blockId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("BlockId", blockId))
        }
        // A Position of 0 or below is omitted.
        if (analyticsIndex > 0) {
            event.addParameter(EvritoAnalyticsEventParameter("Position", analyticsIndex))
        }
        event.addParameter(EvritoAnalyticsEventParameter("CustomCover", boolToInt(isCustomCoverShown)))
        trackEvent(event)
    }

    /**
     * Unlike trackPageScrolled, BlockPlace is optional here and StageScroll is always sent.
     */
    fun trackPageStageScrolled(screenName: String, stageScroll: String, blockId: Long? = null, blockPlace: Int? = null) {
        val event = AnalyticsEvent("PageScrolled", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Name", screenName))
        event.addParameter(EvritoAnalyticsEventParameter("StageScroll", stageScroll))
        if (blockId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("BlockId", blockId))
        }
        if (blockPlace != null) {
            event.addParameter(EvritoAnalyticsEventParameter("BlockPlace", blockPlace))
        }
        trackEvent(event)
    }

    /**
     * Each AppsFlyer attribute is added only when non-null, so with all three null the
     * UpdateAttributes event carries none of them.
     */
    fun sendAppsFlyerAttributes(installTime: String?, source: String?, campaign: String?) {
        val event = AnalyticsEvent("UpdateAttributes", sessionId)
        if (installTime != null) {
            event.addParameter(EvritoAnalyticsEventParameter("af_install_time", installTime))
        }
        if (source != null) {
            event.addParameter(EvritoAnalyticsEventParameter("af_media_source", source))
        }
        if (campaign != null) {
            event.addParameter(EvritoAnalyticsEventParameter("af_campaign", campaign))
        }
        trackEvent(event)
    }

    fun sendPageOpened(pageName: String?) {
        val event = AnalyticsEvent("PageOpened", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Name", pageName))
        trackEvent(event)
    }

    /**
     * ExtendedLanviTec is the only TransitionType, so only that branch produces an event.
     */
    fun sendLanviTecTransition(appId: String?, isInstalled: Boolean, transitionType: TransitionType) {
        when (transitionType) {
            TransitionType.ExtendedLanviTec -> {
                val event = AnalyticsEvent("LanviTecTransition", sessionId)
                event.addParameter(EvritoAnalyticsEventParameter("app_id", appId))
                event.addParameter(EvritoAnalyticsEventParameter("installed_game", isInstalled))
                trackEvent(event)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Adds the event's type name and its name to a DlgClosed event.
     */
    fun sendEventDlgClosed(dlgName: String, isContinue: Boolean, eventData: AnalyticsEvent3) {
        val parameters = arrayListOf<EvritoAnalyticsEventParameter>()
        parameters.add(EvritoAnalyticsEventParameter("EventType", eventTypeName(eventData.eventType)))
        parameters.add(EvritoAnalyticsEventParameter("EventName", eventData.name))
        sendDlgClosed(dlgName, isContinue, *parameters.toTypedArray())
    }

    /**
     * Sends PackID when a pack id is given and Amount otherwise, never both.
     */
    fun sendPersonalRewarded(type: String?, amount: String?, packId: String?) {
        val event = AnalyticsEvent("PersonalRewarded", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Type", type))
        if (packId != null) {
            event.addParameter(EvritoAnalyticsEventParameter("PackID", packId))
        } else {
            event.addParameter(EvritoAnalyticsEventParameter("Amount", amount))
        }
        trackEvent(event)
    }

    // Solved-puzzle reminders for new users get a separate id per time of day.
    fun getNotificationId(notificationType: LocalNotificationType, timeRank: TimeRank): Int {
        val id = notificationType.id
        // Example: NEW_USER_SOLVED at TimeRank.H16 gives 35 and at NOTHING gives 0. Any other type
        // returns its own id whatever the time rank.
        if (notificationType.id == LocalNotificationType.NEW_USER_SOLVED.id) {
            return when (timeRank) {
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
     * Sends DlgOpened with EventType, EventName and From, in that order.
     */
    fun sendEventDlgOpened(dlgName: String, eventData: AnalyticsEvent3, from: EventAnalyticsFrom) {
        val parameters = arrayListOf<EvritoAnalyticsEventParameter>()
        parameters.add(EvritoAnalyticsEventParameter("EventType", eventTypeName(eventData.eventType)))
        parameters.add(EvritoAnalyticsEventParameter("EventName", eventData.name))
        parameters.add(EvritoAnalyticsEventParameter("From", from.analyticsName))
        sendDlgOpened(dlgName, *parameters.toTypedArray())
    }

    fun sendPhotoSharedToFeed(feedType: String?) {
        val event = AnalyticsEvent("PhotoSharedToFeed", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("FeedType", feedType))
        trackEvent(event)
    }

    fun sendPlayingOffline() {
        trackEvent(AnalyticsEvent("PlayingOffline", sessionId))
    }

    fun sendMoneyBoxAccomplished(coins: Int, duration: Long, level: Int) {
        val event = AnalyticsEvent("MoneyBoxAccomplished", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Coins", coins))
        event.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
        event.addParameter(EvritoAnalyticsEventParameter("Level", level))
        trackEvent(event)
    }

    fun sendPlayingOnline() {
        trackEvent(AnalyticsEvent("PlayingOnline", sessionId))
    }

    fun sendMoneyBoxStarted(count: Int, level: Int) {
        val event = AnalyticsEvent("MoneyBoxStarted", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("Count", count))
        event.addParameter(EvritoAnalyticsEventParameter("Level", level))
        trackEvent(event)
    }

    /**
     * EventType, EventName and EventCounter are always sent; ItemName, Amount, Total and Source
     * only when given.
     */
    fun sendEventPointsAdded(
        data: AnalyticsEvent3, itemName: String? = null, amount: Int? = null, total: Int? = null,
        source: EventPointsSource? = null,
    ) {
        val event = AnalyticsEvent("EventPointsAdded", sessionId)
        event.addParameter(EvritoAnalyticsEventParameter("EventType", eventTypeName(data.eventType)))
        event.addParameter(EvritoAnalyticsEventParameter("EventName", data.name))
        if (itemName != null) {
            event.addParameter(EvritoAnalyticsEventParameter("ItemName", itemName))
        }
        if (amount != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Amount", amount))
        }
        if (total != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Total", total))
        }
        if (source != null) {
            event.addParameter(EvritoAnalyticsEventParameter("Source", source.analyticsName))
        }
        event.addParameter(EvritoAnalyticsEventParameter("EventCounter", data.counter))
        trackEvent(event)
    }

    fun sendZoomScaleChanged(zoomScale: Float) {
        // The pattern x%.1f keeps one decimal and the replace then drops ".0": 2.0 gives x2.0 and
        // then x2, while 1.5 stays x1.5. The replace removes every ".0", so 10.0 gives x10.
        sendScaleTypeChanged(TextFormatter.format("x%.1f", zoomScale).replace(".0", ""))
    }

    /**
     * Passes the current level to [onEnd].
     */
    suspend fun notifyCurrentLevel(onEnd: ItemListener<Int>) {
        onEnd.call(getCurrentLevel())
    }
}
