/*
 * Runs a timed collect event: stored config and event are loaded at construction, and the
 * callbacks from stateManager drive start, finish, restart and stop. Finished puzzles and boosts
 * become points on the local EventEntity, which is persisted through eventSettings and then pushed
 * to the server. Sync responses overwrite the local totals and either end the event or arm a timer
 * for its end time. Starting runs an RxJava chain (config fetch, turn check, start conditions,
 * server existence check, skin download, localization check) before a server-side event is
 * restored or a new one requested. Checkpoints and reward pack ids are rebuilt whenever
 * currentConfig is assigned, and reward, progress and boost queries read them.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
import app.config.CollectEventsConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.net.Uri
import android.text.format.DateUtils
import com.rentania.mpuzzle.android.collectevent.api.RemoteCollectEventStateSyncException
import com.rentania.mpuzzle.android.collectevent.core.CollectEventLocalizationException
import com.rentania.mpuzzle.android.exceptions.EditSharedPreferencesException
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleSource
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.checkpoint2.CheckpointReward as CheckpointReward2
import app.api.dto.CollectEventSyncResponse

/**
 * The state machine behind stateManager owns the event lifecycle; this class reacts to its
 * callbacks and calls back into it (setStarted, setIdle, endEvent, restart) as requests succeed or
 * fail.
 */
class CollectEventManager(
    private val dbPackagesRepository: PuzzleRepository3,
    private val eventSettings: EventSettings,
    private val eventSkinSettings: EventSkinSettings,
    private val collectEventsConfigGetter: CollectEventsConfigGetter,
    private val remoteStore: StatsApi,
    private val skinDownloader: SkinDownloader,
    private val evritoApi: EvritoApi,
    private val gameConfigsManager: GameConfigsManager,
    private val skinRepository: SkinRepository,
    private val dataController: ShopRepository,
    private val analyticsManager: AnalyticsManager,
    private val stateManager: StateManager,
    private val eventsManager: EventStore2,
    private val achievementsManager: AchievementsManager,
    private val startCondition: StartConditionsInteractor,
) : GameBoostController {
    /**
     * Holds the pending end-of-event timer armed by scheduleSync; each new schedule disposes the
     * previous one, so only one timer is pending.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Written only by setEnabled and read back through isLocked.
     */
    private var skipped = false
    /**
     * Guards syncEventState so only one sync request is in flight; calls made while it is set
     * return at once and are not queued.
     */
    private var syncing = false
    /**
     * Guards restartEvent against re-entry until the restart pipeline has finished and cleared it.
     */
    private var restarting = false

    /**
     * Filled by applyConfig; the code treats the last entry as the final goal, and the many
     * checkpoints!! uses throw while no config has been applied.
     */
    private var checkpoints: MutableList<Checkpoint>? = null

    // Set while a restart has cleared the stored state, so the current event is not persisted again.
    @Volatile
    private var ready: Boolean = false
    /**
     * Cache for the boost getter; a failed read leaves it null, so the next access reads the file
     * again.
     */
    private var localization: LocalizationData? = null
    /**
     * Null until a server start response creates it or eventSettings.load returns one; a
     * successful restart sets it back to null.
     */
    private var currentEvent: EventEntity? = null
    /**
     * Reward pack ids for the current event plus the shared ones, rebuilt by applyConfig.
     */
    private val packIds = mutableListOf<String>()
    /**
     * Assigning a non-null config rebuilds checkpoints and packIds at once, and throws when the
     * config yields no checkpoints, so the assignment in init can fail construction.
     */
    private var currentConfig: CollectEventsConfig? = null
        set(value) {
            field = value
            value?.let { applyConfig(it) }
        }

    /**
     * Emits true when the event starts and false when it finishes or stops; as a PublishSubject it
     * replays nothing to late subscribers.
     */
    private val stateSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Collects the start, sync and restart subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * The config is assigned before the event is loaded, so checkpoints are ready before any
     * listener callback can read them.
     */
    init {
        currentConfig = eventSettings.getConfig()
        currentEvent = eventSettings.load()

        // The listener maps state-machine transitions: onPrepare runs the start chain,
        // onStartRequested asks the server to start, and onRestart clears local state.
        stateManager.setListener(
            object : OfferListener {
                override fun onEvent(event: OfferEvent) {
                    if (event is OfferEvent.Finished) {
                        sourceId?.let { sourceId ->
                            val maxPoints = checkpoints!!.last().points
                            val result =
                                when (points >= maxPoints) {
                                    true -> WaitResult.COMPLETED
                                    else -> WaitResult.TIMEOUT
                                }
                            analyticsManager.trackEventFinished(buildEventKey(sourceId), result)

                            if (result == WaitResult.COMPLETED) {
                                achievementsManager.handleEvent(AchievementEvent2(CollectEventStage.COMPLETE))
                            }
                        }

                        // False is emitted even when there is no current event to report.
                        observeState().onNext(false)
                    }
                }

                override fun onPrepare() {
                    startEventFlow()
                }

                override fun onStarted() {
                    Timber.tag(TAG).i(currentEvent?.name + " event STARTED!")
                    // The counter is updated first, so the analytics key built below carries the
                    // new skin counter value.
                    saveSkinCounter()

                    sourceId?.let { sourceId ->
                        val key = buildEventKey(sourceId)
                        analyticsManager.trackEventStarted(key)
                    }

                    achievementsManager.handleEvent(AchievementEvent2(CollectEventStage.START))

                    observeState().onNext(true)
                }

                override fun onStartRequested() {
                    requestSync()
                }

                override fun onRestart() {
                    restartEvent()
                }

                override fun onStopped() {
                    observeState().onNext(false)
                }
            },
        )
    }

    /**
     * Adds the points for one finished puzzle, records the operation for the next sync, and ends
     * the event locally once the final checkpoint is reached, without waiting for the server.
     */
    override fun setDifficulty(
        difficulty: Difficulty2,
        ratio: Float,
    ) {
        if (!isRunning) {
            return
        }

        val event = currentEvent ?: return

        // Computed before the local add, so it uses the boost count as it stood before this
        // puzzle.
        val addPoints = getPointsForDifficulty(difficulty, ratio)
        event.addLocalPoints(addPoints)
        event.addOperation(difficulty, ratio)

        sourceId?.let { sourceId ->
            analyticsManager.trackEventPointsAdded(
                key = buildEventKey(sourceId),
                networkName = null,
                amount = addPoints,
                total = points,
            )
        }

        achievementsManager.handleEvent(AchievementEvent2(CollectEventStage.POINTS, addPoints))

        // Persisting before the sync keeps the new operation stored if the request fails; while a
        // restart is clearing state, persistCurrentEvent writes nothing.
        persistCurrentEvent()
        syncEventState()

        // Compared against the total that now includes the new points.
        val lastPoints = checkpoints!!.last().points
        if (points >= lastPoints) {
            stateManager.endEvent()
        }
    }

    /**
     * Returns the checkpoint interval that contains the given points. For checkpoints 100, 300,
     * 600: 250 gives (100, 300), 0 gives (0, 100), and 700 gives (300, 600), because the final
     * threshold never becomes the lower bound. With no checkpoints it returns (0, 0).
     */
    override fun createBoost(points: Int): CheckpointRange {
        return checkpoints?.let { checkpoints ->
            val lastPoints = checkpoints.last().points
            // Lower bound of the interval, starting at zero for points below the first checkpoint.
            var prevPoint = 0

            for (checkpoint in checkpoints) {
                if (points < checkpoint.points) {
                    return CheckpointRange(prevPoint, checkpoint.points)
                }

                // Keeps the final threshold out of the lower bound, so points past the end still
                // report the last interval.
                if (checkpoint.points < lastPoints) {
                    prevPoint = checkpoint.points
                }
            }

            CheckpointRange(prevPoint, lastPoints)
        } ?: CheckpointRange(0, 0)
    }

    /**
     * Returns zero unless the event is running. The config entry for the level is scaled by the
     * boost count plus one and by ratio, then rounded up. Example: rotationOff 3, no boosts and
     * ratio 0.7 gives 3 * 0.7 = 2.1, which rounds up to 3.
     */
    override fun getPointsForDifficulty(
        difficulty: Difficulty2,
        ratio: Float,
    ): Int {
        if (!isRunning) {
            return 0
        }

        // Config keys do not always match the level names (GRANDMASTER reads "Expert", DIFF_41x29
        // reads "Ultimate"); the when must cover every level because its value is assigned.
        val key =
            when (difficulty.difficultyLevel) {
                DifficultyLevel.KIDS -> "Kids"
                DifficultyLevel.BEGINNER -> "Beginner"
                DifficultyLevel.ADVANCED -> "Advanced"
                DifficultyLevel.PROFESSIONAL -> "Professional"
                DifficultyLevel.MASTER -> "Master"
                DifficultyLevel.GRANDMASTER -> "Expert"
                DifficultyLevel.DIFF_41x29 -> "Ultimate"
                DifficultyLevel.DIFF_4 -> "Circle4"
                DifficultyLevel.DIFF_5 -> "Circle5"
                DifficultyLevel.DIFF_6 -> "Circle6"
                DifficultyLevel.DIFF_7 -> "Circle7"
                DifficultyLevel.DIFF_8 -> "Circle8"
                DifficultyLevel.DIFF_10 -> "Circle10"
                DifficultyLevel.DIFF_12 -> "Circle12"
            }

        // Throws when the config is missing or has no entry for the key.
        val extraPoints = currentConfig!!.pointsByDifficulty[key]!!
        // Example: rotationOn 10, one boost and ratio 0.5 gives 10 * (2 * 0.5) = 10 points.
        val pointsToAdd =
            ceil(
                when (difficulty.rotation) {
                    true -> extraPoints.rotationOn
                    else -> extraPoints.rotationOff
                } * ((currentEvent!!.totalBoosts + 1) * ratio),
            ).toInt()
        return pointsToAdd
    }

    override fun observeState(): PublishSubject<Boolean> {
        return stateSubject
    }

    /**
     * Returns the index just past the last checkpoint whose threshold is met: for 100, 300, 600,
     * 300 points gives 2 and 50 points gives 0; with no checkpoints it returns 0.
     */
    override fun spendPoints(points: Int): Int {
        var checkpointIndex = 0
        checkpoints?.forEachIndexed { index, checkpoint ->
            if (points >= checkpoint.points) {
                checkpointIndex = index + 1
            }
        }

        return checkpointIndex
    }

    /**
     * Scans from the end and returns the index of the highest checkpoint at or below the points:
     * for 100, 300, 600, 300 points gives 1. Returns -1 when none qualifies or there are no
     * checkpoints.
     */
    override fun consumePoints(points: Int): Int {
        checkpoints?.indices?.reversed()?.forEach { i ->
            val checkpoints = checkpoints!!
            if (checkpoints[i].points <= points) {
                return i
            }
        }

        return -1
    }

    override val isCompleted: Boolean
        get() {
            return stateManager.isCompleted()
        }

    /**
     * Only acts after completion; when eventsManager accepts the tracked event, the state machine
     * skips ahead and the end timer is re-armed.
     */
    override suspend fun awaitPurchase(): Boolean {
        if (!stateManager.isCompleted()) {
            return false
        }

        val eventName = currentConfig!!.currentEvent
        // The config gives the waiting time in days, converted to seconds for the call: 2 days
        // gives 172800.
        val waitingTime = TimeUnit.DAYS.toSeconds(currentConfig!!.waitingTime.toLong())
        val result = eventsManager.trackEvent(ContentCategory.GARDENER, eventName, waitingTime)

        if (result) {
            stateManager.skip()
            scheduleSync()
        }

        return result
    }

    override val isActive: Boolean
        get() {
            return stateManager.isWaiting()
        }

    /**
     * Pack ids from packIds resolve to the downloaded skin icon. Other ids resolve to the remote
     * skin URL of the first configured event whose prize lists contain them, and to null
     * otherwise.
     */
    override fun getRewardUri(id: String): Uri? {
        val events = currentConfig?.events ?: return null

        // When no skin is stored, level is null and the lookup falls through to the config search.
        if (packIds.contains(id)) {
            level?.let { return Uri.fromFile(it.icon) }
        }

        // The forEach returns on its first match, so only the first matching event is used.
        events.filter { event ->
            val prizeBigPacks = event.value.prizeBigPackets ?: listOf()
            val prizePacks = event.value.prizePackets ?: listOf()
            id in prizeBigPacks || id in prizePacks
        }.forEach {
            return Uri.parse(evritoApi.settings.getSkinUrl(it.value.skinId))
        }

        return null
    }

    /**
     * Offers only the packs the user does not already own. Without checkpoints the Single fails,
     * and an exception thrown by buildRewards also ends it in an error.
     */
    override fun getCheckpointRewards(checkpointsIndexes: List<Int>): Single<Map<Int, CheckpointReward2>> {
        return Single.create<Map<Int, CheckpointReward2>> { emitter ->
            this.checkpoints?.let { checkpoints ->
                val packagesIdsForReward =
                    packIds
                        .filter { isRewardPackAvailable(it) }
                        .toMutableList()
                emitter.onSuccess(
                    buildRewards(
                        checkpointsIndexes = checkpointsIndexes,
                        configCheckpoints = checkpoints,
                        packagesIdsForReward = packagesIdsForReward,
                    ),
                )
            } ?: emitter.onError(Exception("getCheckpointReward error: config not loaded"))
        }
    }

    /**
     * Calls eventsManager.endEvent only while eventSettings has not recorded it, then records it,
     * so repeated restarts do not repeat the call.
     */
    private fun ensureSkinAvailable() {
        val hasEventSkin = eventSettings.isEndRecorded()

        if (!hasEventSkin) {
            eventsManager.endEvent(ContentCategory.GARDENER, System.currentTimeMillis())
            eventSettings.setEndRecorded()
        }
    }

    /**
     * End time in milliseconds: start plus duration days while an event exists, so a start T with
     * duration 7 gives T + 604800000. Otherwise a positive stored end time plus the waiting days,
     * else 0.
     */
    override val timestamp: Long
        get() {
            return currentEvent?.let {
                currentEvent!!.startDate + TimeUnit.DAYS.toMillis(
                    currentConfig!!.duration.toLong(),
                )
            }
                ?: run {
                    // Despite its name, this holds the stored end time, which only gates the
                    // fallback.
                    val startTime = eventSettings.getEndTime()
                    if (startTime > 0) {
                        computeEndTime()
                    } else {
                        0
                    }
                }
        }

    override fun reset() {
        eventSettings.setCompleted()
    }

    override fun setCheckpoint(
        checkpoint: Int,
        rewardPackId: String?,
        rewardCoins: Int?,
    ) {
        this.sourceId?.let {
            val key = buildEventKey(it)
            analyticsManager.trackEventLevelUp(key, checkpoint, null, rewardPackId, rewardCoins)
        }
    }

    /**
     * Dispatches on the lifecycle state: not started asks the state machine to start, waiting
     * re-arms the timer, active re-arms it too, and ended lets the state machine check the end.
     * forceSync only adds logging and an immediate push of local changes.
     */
    override fun sync(forceSync: Boolean) {
        if (!isEnabled2) {
            return
        }

        if (forceSync) {
            Timber.tag(TAG).i("timeServer=" + Date(ServerTimeUtils.serverTimeMillis))
        }

        // The checks are exclusive and run in this order, so exactly one branch runs, or none when
        // no state matches.
        if (stateManager.isNotStarted()) {
            stateManager.requestStart()
        } else if (stateManager.isWaiting()) {
            scheduleSync()
        } else if (stateManager.isActive()) {
            if (forceSync) {
                currentEvent?.let { event ->
                    Timber.tag(TAG).i(
                        "timeEventStart= ${Date(
                            event.startDate,
                        )} duration=${currentConfig!!.duration} period=${currentConfig!!.period}",
                    )
                }
                syncEventState()
            }

            scheduleSync()
        } else if (stateManager.isEnded()) {
            if (forceSync) {
                syncEventState()
            }

            stateManager.checkEnded()
        }
    }

    override val progress: Int
        get() {
            return eventSettings.getProgress()
        }

    override fun isPurchased(inappId: String): Boolean {
        return productIds.contains(inappId)
    }

    override val name4: String
        get() {
            return currentConfig?.events?.get(currentConfig!!.currentEvent)?.textColor ?: "#000000"
        }

    /**
     * True after the event has ended until the user dismisses it; restartEvent refuses to clear
     * state while this holds.
     */
    override val isVisible: Boolean
        get() {
            return stateManager.isEnded() && !eventSettings.isDismissed()
        }
    override val points: Int
        get() {
            return currentEvent?.totalPoints ?: 0
        }

    override val rewards: List<Checkpoint>?
        get() = checkpoints

    /**
     * Stores the flag that isLocked reports.
     */
    override fun setEnabled(enabled: Boolean) {
        skipped = enabled
    }

    private val isEnabled2: Boolean
        get() = true

    /**
     * Caps showings by day since the event start, counted by start(). On day 0 it is true once the
     * count reaches 2; on day 1 only for counts 2 to 4; from day 2 on it is always false.
     */
    override val isEnabled: Boolean
        get() {
            if (!isRunning) {
                return false
            }

            val showCount = eventSettings.getShowCount()
            // Whole days since the start, so 36 hours in counts as day 1.
            return when (daysSinceStart()) {
                0 -> showCount >= 2
                1 -> showCount in 2 until 5
                else -> false
            }
        }

    /**
     * Running or waiting; scheduleSync and its timer both require this.
     */
    override val isReady: Boolean
        get() = isRunning || isActive

    override val isLocked: Boolean
        get() = skipped

    override val count: Int
        get() {
            return currentEvent?.totalBoosts ?: 0
        }

    override fun clearBoosts() {
        eventSettings.resetBoosts()
    }

    /**
     * A pack qualifies only if it is in none of the three places: the package database, the
     * event's rewarded products, or restored shop purchases.
     */
    private fun isRewardPackAvailable(packId: String): Boolean {
        val isPackInDb = dbPackagesRepository.hasPackage(packId)
        val isPackInEvent = currentEvent?.rewardedProducts?.contains(packId) ?: false
        val isPackInShop = dataController.findProduct(packId)?.isRestored ?: false
        return !(isPackInDb || isPackInEvent || isPackInShop)
    }

    override fun addBoost(amount: Int) {
        if (!isRunning) {
            return
        }

        currentEvent?.apply {
            addLocalBoosts(amount)
            persistCurrentEvent()

            syncEventState()
        }
    }

    override fun finish() {
        stateManager.finish()
    }

    override fun refresh() {
        if (!stateManager.isCompleted()) {
            stateManager.setIdle()
        }
    }

    override fun setProducts(products: List<String>) {
        currentEvent?.apply {
            addLocalRewardedProducts(products)
            persistCurrentEvent()

            syncEventState()
        }
    }

    override fun addPoints(points: Int) {
        eventSettings.setPoints(points)
    }

    override val isPaused: Boolean
        get() = stateManager.isEnded()

    /**
     * Reads the skin's localization file on first successful access and caches the parsed result;
     * with no skin or file it stays null.
     */
    override val boost: LocalizationData?
        get() {
            if (localization == null) {
                val level = level
                val localization = level?.localization
                val localizationData =
                    level?.let { localization?.let(::readLocalization) }

                // A null result is stored too, which leaves the cache empty and causes a retry on
                // the next access.
                this.localization = localizationData
            }
            return localization
        }

    override val level: GameAssetFiles?
        get() = skinRepository.get()

    override val isSubscribed: Boolean
        get() = eventSettings.isSubscribed()

    override val isRunning: Boolean
        get() = stateManager.isActive()

    override val sourceId: String?
        get() = currentEvent?.name

    /**
     * Counts showings per day. The count is reset when the day since start differs from the last
     * recorded day, so the first showing of a new day stores 1.
     */
    override fun start() {
        if (!isRunning) {
            return
        }

        // Needs a current event; this runs only while the state machine reports the event active.
        if (daysSinceStart() != eventSettings.getLastShowDay()) {
            eventSettings.setShowCount(0)
        }

        eventSettings.incrementShowCount()
        eventSettings.setLastShowDay(daysSinceStart())
    }

    override val productIds: List<String>
        get() = currentConfig?.boostInApps ?: listOf()

    /**
     * Wraps the suspend call; a false result fails the Completable and stops the start chain.
     */
    private fun isCollectEventTurn(): Completable {
        return rxCompletable {
            val result = eventsManager.removeEvent(ContentCategory.GARDENER)

            if (!result) {
                throw Exception("Not collect event turn")
            }
        }
    }

    /**
     * Fetches the current config and rejects a missing one or one without a current event name. It
     * is saved before assignment, and the assignment can still throw from applyConfig, which also
     * ends in an error.
     */
    private fun createSyncCompletable(): Completable {
        return Completable.create { emitter ->
            val state = collectEventsConfigGetter.getConfig()
            if (state == null) {
                emitter.onError(Exception("config not available"))
            } else if (state.currentEvent.isEmpty()) {
                emitter.onError(Exception("config empty \"currentEvent\""))
            } else {
                // Saved before the in-memory assignment, so the next launch loads it in init.
                eventSettings.saveConfig(state)
                currentConfig = state
                emitter.onComplete()
            }
        }
    }

    /**
     * Asks the server to start the configured event; any check that fails in handleStartResponse
     * throws and sends the state machine back to idle.
     */
    private fun requestSync() {
        val event = currentConfig!!.currentEvent

        val disposable =
            remoteStore.startEvent(event)
                .map { response -> handleStartResponse(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stateManager.setStarted() },
                    { error ->
                        stateManager.setIdle()
                        Timber.tag(TAG).i("Error: " + error.message)
                    },
                )

        disposables.add(disposable)
    }

    /**
     * Accepts only a successful, non-empty, unexpired response for the same event the config
     * names, then builds the local event from the server's totals and start date.
     */
    private fun handleStartResponse(startEventResponse: CollectEventSyncResponse) {
        Timber.tag(TAG).i("START_EVENT_RESPONSE $startEventResponse")

        if (!startEventResponse.isSuccess) {
            throw Exception("startEvent request error")
        }

        if (startEventResponse.event.isEmpty()) {
            throw Exception("API response empty event")
        }

        if (startEventResponse.isExpired) {
            throw Exception("expired event on server")
        }

        val event = currentConfig!!.currentEvent

        if (event != startEventResponse.event) {
            throw Exception("requested event= $event. Server returns=" + startEventResponse.event)
        }

        createEventState(event, startEventResponse.points, startEventResponse.boosts, startEventResponse.startDate)
    }

    /**
     * The skin counter is read at call time, so keys built after saveSkinCounter carry the new
     * value.
     */
    private fun buildEventKey(eventName: String): AnalyticsEvent3 {
        return AnalyticsEvent3(
            category = AnalyticsCategory.COLLECT,
            label = eventName,
            skinId = eventSkinSettings.getCounter(),
        )
    }

    /**
     * Sends the pending local point operations, boosts and rewarded products; the response
     * replaces the local totals through applySyncResponse.
     */
    private fun syncEventState() {
        if (syncing) {
            return
        }

        val event = currentEvent ?: return
        // Set before subscribing, so a second call during the request returns at the first check.
        syncing = true

        val disposable =
            remoteStore.sync(
                true,
                event.pointsLocalOperations,
                event.pointsLocalOperations2,
                event.localBoosts,
                event.localRewardedProducts.toList(),
                null,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .p { response ->
                    applySyncResponse(response)
                    Completable.complete()
                }
                .q { syncing = false }
                .z(
                    { },
                    DefaultErrorConsumer(RemoteCollectEventStateSyncException::class.java) { error ->
                        Timber.tag(TAG).i("sync error: %s", error.message)
                    },
                )

        disposables.add(disposable)
    }

    /**
     * Replaces the current event with one built from server values; the server date string is
     * converted to epoch milliseconds.
     */
    private fun createEventState(
        eventName: String,
        points: Int,
        boosts: Int,
        startDate: String,
    ) {
        // Both the event end time and daysSinceStart are measured from this start time.
        val eventStartTime = TimeUtils.convertServerTime(startDate, TimeUnit.MILLISECONDS)
        val duration = currentConfig!!.duration

        currentEvent =
            EventEntity(
                eventName,
                points,
                boosts,
                eventStartTime,
                duration,
            )

        // Mirrors the server points into eventSettings alongside the saved event.
        eventSettings.setPoints(points)

        persistCurrentEvent()

        Timber.tag(TAG).i("event created: $currentEvent")
    }

    private fun startFromInfo(info: EventStartInfo) {
        createEventState(info.eventName, info.response.points, info.response.boosts, info.response.startDate)
    }

    private fun persistCurrentEvent() {
        if (ready) {
            return
        }

        currentEvent?.let { eventSettings.saveEvent(it) }
    }

    /**
     * The server is authoritative: resetEvent overwrites local points, boosts and start date. The
     * event then ends if the server reports it expired or the points reach the final checkpoint;
     * otherwise the end timer is re-armed. Nothing happens without a current event.
     */
    private fun applySyncResponse(response: CollectEventSyncResponse) {
        currentEvent?.apply {
            Timber.tag(TAG).i("SYNC_RESPONSE  $response")
            CrashReporter.log2("CollectEvent syncResponse expired=${response.isExpired} " + "points=${response.points} [${Thread.currentThread().name}]")
            val startDate = TimeUtils.convertServerTime(response.startDate, TimeUnit.MILLISECONDS)
            // Only logged; the new start date is applied by resetEvent either way.
            val eventStartTimeUpdated = startDate != this.startDate
            if (eventStartTimeUpdated) {
                Timber.tag(TAG).i("EVENT_START_TIME_CHANGED : ${Date(startDate)}")
            }

            // Whether resetEvent clears the pending local operations is decided by EventEntity,
            // not here.
            resetEvent(response.points, response.boosts, startDate)

            persistCurrentEvent()

            Timber.tag(TAG).i("syncAfter  $this")

            // With a final checkpoint of 500, 500 points ends the event, while 499 unexpired
            // points re-arms the timer.
            val isComplete =
                response.isExpired || response.points >= checkpoints!!.last().points
            when (isComplete) {
                true -> stateManager.endEvent()
                false -> scheduleSync()
            }
        }
    }

    /**
     * Arms a one-shot timer that ends the event at timestamp, measured against server time. An
     * event ending in one hour gives a delay of 3600000 ms.
     */
    private fun scheduleSync() {
        if (!isReady) {
            return
        }

        // Dropping the earlier timer keeps only the latest end time in effect.
        timerDisposable?.dispose()
        timerDisposable =
            Completable.timer(
                timestamp - ServerTimeUtils.serverTimeMillis,
                TimeUnit.MILLISECONDS,
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Checked again on firing, because the state may have changed during the wait.
                    if (isReady) stateManager.endEvent()
                }
    }

    /**
     * Treats the server event as unfinished when it has a start date and is not expired, and then
     * follows the server's event name instead of the config's.
     */
    private fun buildExistenceInfo(response: CollectEventSyncResponse): EventStartInfo {
        Timber.tag(TAG).i("CHECK_EVENT_EXIST_RESPONSE $response")

        // Example: a non-empty start date with expired false means an event to restore; an empty
        // start date means none.
        val isUncompletedEventExist =
            !response.startDate.isNullOrEmpty() && !response.isExpired

        return EventStartInfo(
            isUncompletedEventExist,
            if (isUncompletedEventExist) {
                Timber.tag(TAG).i("uncompleted event for user on server: ${response.event}")
                response.event
            } else {
                currentConfig!!.currentEvent
            },
            response,
        )
    }

    /**
     * Rebuilds checkpoints and packIds from the config. Coin-prize checkpoints take precedence and
     * bring the big prize packs; plain checkpoints with ordinary packs are used only when there
     * are no coin-prize checkpoints. It throws when neither yields any entries.
     */
    private fun applyConfig(config: CollectEventsConfig) {
        val checkpointsCoinsPrizes = config.checkpointsCoinsPrizes
        val checkpoints = config.checkpoints
        this.checkpoints?.clear()
        packIds.clear()

        val currentEvent = config.currentEvent
        val eventConfig = config.events[currentEvent]

        // When both lists exist, only this branch runs, because the next one requires the coin
        // list to be null.
        checkpointsCoinsPrizes?.let { coinsCheckpoint ->
            this.checkpoints = coinsCheckpoint.toMutableList()

            packIds.addAll(eventConfig?.prizeBigPackets ?: listOf())
            packIds.addAll(config.sharedPrizesBigPacks?.toMutableList() ?: listOf())
        }

        // If both are null, the old list was already cleared above, so the emptiness check below
        // throws.
        if (checkpointsCoinsPrizes == null && checkpoints != null) {
            this.checkpoints = checkpoints.toMutableList()
            packIds.addAll(eventConfig?.prizePackets ?: listOf())
            packIds.addAll(config.sharedPrizes?.toMutableList() ?: listOf())
        }

        // The thrown message includes the stored state and the config for crash reports.
        if (this.checkpoints.isNullOrEmpty()) {
            throw RuntimeException("No checkpoints. State=" + eventSettings.getState() + ". " + config)
        }
    }

    private fun createStartConditionsCompletable(): Completable {
        // runBlocking holds the subscribing thread, the io scheduler in startEventFlow, until the
        // suspend check returns.
        return Completable.create { emitter ->
            val result = runBlocking {
                startCondition.isMet()
            }

            if (result) emitter.onComplete() else emitter.onError(Exception("Start conditions not met"))
        }
    }

    /**
     * Asks the server whether the user has an event already in progress.
     */
    private fun fetchEventExistence(): Single<EventStartInfo> {
        return remoteStore
            .checkEvent()
            .map { response -> buildExistenceInfo(response) }
    }

    /**
     * Downloads the skin for the chosen event and checks its localization file, then restores the
     * server event only when one is in progress. Otherwise it emits false, which sends the state
     * machine to idle.
     */
    private fun startEventPipeline(eventStartInfo: EventStartInfo): SingleSource<Boolean> {
        return startSkinLoading(eventName = eventStartInfo.eventName)
            .andThen(createLocalizationCompletable())
            .andThen(
                Single.create<Boolean> { emitter ->
                    if (eventStartInfo.exist) {
                        startFromInfo(eventStartInfo)
                        emitter.onSuccess(true)
                    } else {
                        emitter.onSuccess(false)
                    }
                },
            )
    }

    /**
     * Records the check time either way. A restored event that already meets the final checkpoint
     * is ended and marked completed immediately.
     */
    private fun handleStartResult(success: Boolean) {
        eventSettings.setLastCheckTime(ServerTimeUtils.serverTimeMillis)

        if (success) {
            stateManager.setStarted()

            // Non-null here, because startFromInfo created the event before true was emitted.
            val eventPoints = currentEvent!!.totalPoints
            val lastCheckpointPoints = checkpoints!!.last().points
            if (eventPoints >= lastCheckpointPoints) {
                stateManager.endEvent()
                reset()
            }
        } else {
            stateManager.setIdle()
        }
    }

    /**
     * Runs each step only after the previous one succeeds; any failure, including a thrown
     * exception, puts the state machine into restart instead of idle.
     */
    private fun startEventFlow() {
        val disposable =
            createSyncCompletable()
                .andThen(isCollectEventTurn())
                .andThen(createStartConditionsCompletable())
                .andThen(fetchEventExistence())
                .flatMap { eventStartInfo ->
                    startEventPipeline(eventStartInfo)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { success -> handleStartResult(success) },
                    ErrorConsumer { error ->
                        Timber.tag(TAG).i("start error: %s", error.message)
                        stateManager.restart()
                    },
                )

        disposables.add(disposable)
    }

    /**
     * Reports the download time in whole seconds, rounded up, and skips reporting when that rounds
     * to zero or less.
     */
    private fun logDuration(
        eventName: String,
        startTime: Long,
        status: String,
    ) {
        val durationSec = TimeUtils.getSecondsRoundUp(System.currentTimeMillis() - startTime)

        // A clock change during the download could make the elapsed time negative, which this
        // check also excludes.
        if (durationSec > 0) {
            analyticsManager.trackSkinDownloaded(
                "Gardener",
                eventName,
                durationSec,
                status,
            )
        }
    }

    /**
     * Resolves the skin id from the config entry for the event name, which may be the server's
     * name rather than the config's current one. It fails when the config or the entry is missing,
     * downloads the skin and stores the result in skinRepository.
     */
    private fun startSkinLoading(eventName: String): Completable {
        val start = System.currentTimeMillis()

        val download =
            Single.create<Int> { emitter ->
                currentConfig?.let { config ->
                    val event = config.events[eventName]
                    if (event != null) {
                        emitter.onSuccess(event.skinId)
                    } else {
                        emitter.onError(Exception("no config for: $eventName"))
                    }
                } ?: emitter.onError(Exception("config is doesn't set"))
            }
                .o { skinId ->
                    analyticsManager.trackSkinDownloadStarted("Gardener", eventName)
                    skinDownloader.download(skinId)
                }
                .k { logDuration(eventName, start, "Success") }
                .i { logDuration(eventName, start, "Error") }

        return download
            .p { skinRepository.save(it); Completable.complete() }
    }

    /**
     * Passes only when the stored skin has a non-empty localization file on disk.
     */
    private fun createLocalizationCompletable(): Completable {
        return Completable.create { emitter ->
            val level = level
            // Throws when no skin is stored or it has no localization file; inside
            // Completable.create the exception arrives as an error.
            val localization = level?.localization!!

            if (localization.exists() && localization.length() > 0) {
                emitter.onComplete()
            } else {
                emitter.onError(Exception("empty localization file"))
            }
        }
    }

    /**
     * Decides whether the event can be cleared for a restart. Pending local changes are synced
     * first and the result is false, which ends the event rather than restarting it. The body runs
     * on the io scheduler and reports back on the main thread.
     */
    private fun restartEvent() {
        if (restarting) {
            return
        }

        restarting = true
        CrashReporter.log2("CollectEvent restart begin currentEvent=${currentEvent != null} isSyncing=${syncing}")

        val disposable =
            Single.create<Boolean> { emitter ->
                val currentEvent = currentEvent
                val shouldRestartEvent: Boolean

                // Without an event or config there is nothing to sync or compare, so only the
                // stored state is cleared.
                if (currentEvent != null && currentConfig != null) {
                    // Each kind of pending change blocks the restart until a sync has sent it.
                    if (currentEvent.localBoosts != 0) {
                        syncEventState()
                        emitter.onSuccess(false)
                        return@create
                    }

                    if (currentEvent.pointsLocalOperations.isNotEmpty()) {
                        syncEventState()
                        emitter.onSuccess(false)
                        return@create
                    }

                    if (currentEvent.pointsLocalOperations2.isNotEmpty()) {
                        syncEventState()
                        emitter.onSuccess(false)
                        return@create
                    }

                    // A result that is still shown to the user is kept until dismissed.
                    if (isVisible) {
                        emitter.onSuccess(false)
                        return@create
                    }

                    // Runs before the stored settings are cleared below.
                    ensureSkinAvailable()

                    // A different current event in the fresh config means a new skin, so the skin
                    // counter is cleared and the skin files are deleted later.
                    val isEventNotFinished =
                        collectEventsConfigGetter.getConfig()?.currentEvent == currentEvent.name
                    shouldRestartEvent = !isEventNotFinished

                    if (!isEventNotFinished) {
                        Timber.tag(TAG)
                            .i("NEW SKIN ON SERVER = ${collectEventsConfigGetter.getConfig()?.currentEvent}")

                        eventSkinSettings.clear()
                    }
                } else {
                    ensureSkinAvailable()
                    shouldRestartEvent = false
                }

                // A failed clear is reported and treated as not restarted, so the old event stays
                // in memory.
                if (!eventSettings.clear()) {
                    CrashReporter.recordError(EditSharedPreferencesException())
                    emitter.onSuccess(false)
                    return@create
                }
                ready = true

                // The skin is deleted only after the stored state has been cleared successfully.
                if (shouldRestartEvent) {
                    deleteSkin()
                    Timber.tag(TAG).i("Skin deleted")
                }

                emitter.onSuccess(true)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .h { ready = false; restarting = false }
                .subscribe(
                    { isRestart -> onRestartResult(isRestart) },
                    DefaultErrorConsumer { stateManager.endEvent() },
                )

        disposables.add(disposable)
    }

    /**
     * Clears the in-memory event when the restart went through, then passes the result to the
     * state machine only while it is still restarting. A true result that arrives after it has
     * left that state is reported as an error.
     */
    private fun onRestartResult(isRestart: Boolean) {
        CrashReporter.log2("CollectEvent restart result=$isRestart currentEvent=${currentEvent != null}")
        if (isRestart) {
            currentEvent = null
        }

        // In that case the state machine is left unchanged for both results.
        if (!stateManager.isRestarting()) {
            if (isRestart) {
                CrashReporter.setBooleanKey("collectEventRestartStaleSyncing", syncing)
                CrashReporter.recordError(IllegalStateException("CollectEvent stale restart result=true"))
                return
            }
            return
        }

        when (isRestart) {
            true -> stateManager.restart()
            false -> stateManager.endEvent()
        }
    }

    /**
     * Stored end time plus the waiting period in days: 3 days adds 259200000 ms.
     */
    private fun computeEndTime(): Long {
        return eventSettings.getEndTime() + TimeUnit.DAYS.toMillis(currentConfig!!.waitingTime.toLong())
    }

    /**
     * Integer division truncates, so 36 hours gives 1; it throws when there is no current event.
     */
    private fun daysSinceStart(): Int {
        return ((ServerTimeUtils.serverTimeMillis - currentEvent!!.startDate) / DateUtils.DAY_IN_MILLIS).toInt()
    }

    /**
     * Removes the stored skin record and the whole skins directory, including files of other skins
     * kept there.
     */
    fun deleteSkin() {
        skinRepository.delete()

        FileUtils.deleteRecursive(SkinDownloaderImpl.getSkinsDirectory())
    }

    /**
     * Reads the file, strips leading invisible characters and builds the six localized sections. A
     * read failure or a JSON error, including a missing section key, is reported and yields null.
     */
    private fun readLocalization(localization: File): LocalizationData? {
        val json =
            try {
                FileInputStream(localization).use(StreamUtils::readAll)
            } catch (error: Exception) {
                reportLocalizationError(
                    file = localization,
                    content = "",
                    problem = "read failed",
                    cause = error,
                )
                return null
            }

        // Leading characters that are not a lone byte order mark are reported before parsing
        // continues.
        val normalized =
            stripBom(
                file = localization,
                raw = json,
            )

        // getJSONObject throws JSONException for any missing key, so one absent section fails the
        // whole parse.
        return try {
            val jsonObject = JSONObject(normalized)
            return LocalizationData(
                title =
                    LocaleStrings.getLocalizedFromKeys(
                        jsonObject.getJSONObject("title"),
                    ),
                hint =
                    LocaleStrings.getLocalizedFromKeys(
                        jsonObject.getJSONObject("task"),
                    ),
                completed =
                    LocaleStrings.getLocalizedFromKeys(
                        jsonObject.getJSONObject("completed"),
                    ),
                goodbye =
                    LocaleStrings.getLocalizedFromKeys(
                        jsonObject.getJSONObject("goodbye"),
                    ),
                purchase =
                    LocaleStrings.getLocalizedFromKeys(
                        jsonObject.getJSONObject("purchase"),
                    ),
                hello =
                    LocaleStrings.getLocalizedFromKeys(
                        jsonObject.getJSONObject("hello"),
                    ),
            )
        } catch (error: JSONException) {
            reportLocalizationError(
                file = localization,
                content = json,
                problem = "parse failed",
                cause = error,
            )
            null
        }
    }

    /**
     * Skips leading whitespace, U+FEFF byte order marks and U+200B zero-width spaces; text made
     * only of these becomes empty.
     */
    private fun trimLeadingInvisible(text: String): String {
        var index = 0
        while (index < text.length && (text[index].isWhitespace() || text[index] == '\uFEFF' || text[index] == '\u200B')) {
            index++
        }
        return text.substring(index)
    }

    private fun stripBom(
        file: File,
        raw: String,
    ): String {
        val stripped = trimLeadingInvisible(raw)
        val removedCount = raw.length - stripped.length
        // A byte order mark followed by whitespace counts as more than one character and is
        // reported.
        val removedBom = removedCount == 1 && raw[0] == '\uFEFF'

        if (removedCount > 0 && !removedBom) {
            reportLocalizationError(file, raw, "stripped $removedCount leading chars")
        }

        return stripped
    }

    /**
     * Logs the failure and records it with the event name, the skin id, the file size and the
     * escaped start of the content.
     */
    private fun reportLocalizationError(
        file: File,
        content: String,
        problem: String,
        cause: Throwable? = null,
    ) {
        // The skin id is taken from the name of the directory that holds the file.
        val skinId = file.parentFile?.name
        val eventName =
            sourceId
                ?: currentConfig?.currentEvent

        // Only the first 200 characters are included, with invisible ones escaped so the report
        // shows them.
        val start = escapeControlChars(content.take(200))
        val message =
            "Collect event localization $problem: event=$eventName " +
                "skinId=$skinId fileSize=${file.length()} start=\"$start\""

        Timber.tag(TAG).e(cause, message)
        CrashReporter.recordError(CollectEventLocalizationException(message, cause))
    }

    private fun escapeControlChars(text: String) =
        buildString {
            for (char in text) {
                val type = Character.getType(char)
                // && binds tighter than ||, so the plain-space exception applies only to the
                // space-separator check.
                val isInvisible =
                    Character.isISOControl(char) ||
                        type == Character.FORMAT.toInt() ||
                        type == Character.SPACE_SEPARATOR.toInt() && char != ' '

                if (isInvisible) {
                    append(String.format("\\u%04X", char.code))
                } else {
                    append(char)
                }
            }
        }

    /**
     * When the config's skinCounter differs from the stored limit, the counter is reset to the
     * config value and addToCounter(1) is called. Otherwise addToCounter gets the current counter
     * plus one. Nothing happens without a config.
     */
    private fun saveSkinCounter() {
        val eventSkinCounter = eventSkinSettings
        currentConfig?.apply {
            if (skinCounter != eventSkinCounter.limit) {
                eventSkinCounter.setCounter(skinCounter)
                eventSkinCounter.addToCounter(1)
                return
            }

            eventSkinCounter.addToCounter(eventSkinCounter.getCounter() + 1)
        }
    }

    /**
     * Takes up to packsCount ids from the front of the shared list and removes them, so later
     * checkpoints do not get the same packs. The reward reports the requested count even when
     * fewer ids were left.
     */
    private fun createRewardPack(
        packsCount: Int,
        remainingPageses: MutableList<String>,
    ): CheckpointReward2? {
        val list = remainingPageses.take(packsCount)

        return if (list.isNotEmpty()) {
            // Example: with [a, b, c] remaining and two packs requested, the reward holds a and b,
            // and only c is left for the next checkpoint.
            remainingPageses.removeAll(list)
            CheckpointRewardPack(packagesCount = packsCount, packs = ArrayList(list))
        } else {
            null
        }
    }

    /**
     * Builds rewards in the order of checkpointsIndexes, so earlier entries get packs first. Coins
     * take precedence over packs, and a pack checkpoint falls back to coinsIfUserHaveAllPacks when
     * no packs remain.
     */
    private fun buildRewards(
        checkpointsIndexes: List<Int>,
        configCheckpoints: List<Checkpoint>,
        packagesIdsForReward: List<String>,
    ): Map<Int, CheckpointReward2> {
        val rewardsResult = mutableMapOf<Int, CheckpointReward2>()

        val remainingPagas = packagesIdsForReward.toMutableList()

        // An index outside the configured checkpoints throws here.
        checkpointsIndexes.forEach { checkpointIndex ->
            val configCheckpoint = configCheckpoints[checkpointIndex]

            val rewardCoins = configCheckpoint.coins
            val availablePagas = configCheckpoint.packs

            val reward =
                when {
                    // A checkpoint with both coins and packs gets only the coins.
                    rewardCoins > 0 -> CoinReward2(rewardCoins)
                    availablePagas > 0 ->
                        createRewardPack(
                            packsCount = availablePagas,
                            remainingPageses = remainingPagas,
                        ) ?: CoinReward2(configCheckpoint.coinsIfUserHaveAllPacks)

                    else -> throw Exception("checkpoint coins and packs null")
                }

            rewardsResult[checkpointIndex] = reward
        }

        return rewardsResult
    }

    companion object {
        private const val TAG = "CollectEvent"
    }
}
