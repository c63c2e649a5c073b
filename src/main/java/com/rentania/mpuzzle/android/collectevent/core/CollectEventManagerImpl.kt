/*
 * Runs the lifecycle of a timed collect event. The state manager's callbacks drive the flow:
 * preparing, starting, activating, finishing and restarting. Each answer is an Rx chain that calls
 * the remote store, downloads skin assets and persists data through storage, with results handled
 * on the Android main thread. The shared mutable state is the applied config, the checkpoint list,
 * the prize pack ids and the current event entity. Many members dereference these with `!!`, so a
 * config must have been applied, either from storage at construction or during preparation, before
 * they run. Points and boosts are first recorded locally, then saved, then synced, and a sync
 * response can overwrite them and end the event.
 */
package com.rentania.mpuzzle.android.collectevent.core

import achievement.AchievementEvent2
import achievement.EventType
import app.analytics.EventAnalyticsData
import app.analytics.EventOutcome
import app.analytics.RewardCategory
import app.api.dto.CollectEventSyncResponse
import app.checkpoint2.CheckpointReward
import app.checkpoint2.CheckpointRewardCoins
import app.checkpoint2.CheckpointRewardPack
import app.config.Checkpoint
import app.config.CollectEventsConfig
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.statistics.EventStatsApi
import app.time.ServerTimeUtils
import app.errors.ErrorConsumer
import app.errors.FilteringErrorConsumer
import collectevent.localization.CollectEventLocalization
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.api.model.legacy.configs.CollectEventsConfigProvider
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.collectevent.api.RemoteCollectEventStateSyncException
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.events.RegularEvent
import com.rentania.mpuzzle.android.exceptions.EditSharedPreferencesException
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CrashLogger
import com.rentania.utils.FileUtils
import com.rentania.utils.LocalizationHelper
import com.rentania.utils.StreamUtils
import com.rentania.utils.TimeUtils
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.rx2.rxCompletable
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import timber.log.Timber

/**
 * Construction restores the saved config and event entity from storage before the state callback
 * is installed, so the callbacks and queries see persisted data from the start.
 */
class CollectEventManagerImpl(
    private val dbPackagesRepository: SocialPuzzleStore,
    private val eventSettings: CollectEventStorage,
    private val eventSkinSettings: EventCounterStore,
    private val collectEventsConfigGetter: CollectEventsConfigProvider,
    private val remoteStore: EventStatsApi,
    private val skinDownloader: EventAssetsLoader,
    private val evritoApi: ApiServers,
    private val gameConfigsManager: GameConfigsManager,
    private val skinRepository: SkinStorage,
    private val dataController: ShopRepository,
    private val analyticsManager: EvritoAnalyticsManager,
    private val stateManager: CollectEventState2,
    private val eventsManager: EventManager,
    private val achievementsManager: AchievementManager,
    private val startCondition: StartConditionsChecker
) : CollectEventManager {

    /**
     * Set only through applyConfig; the many `!!` reads of it assume a config was restored in init
     * or saved during preparation.
     */
    private var collectEventsConfig: CollectEventsConfig? = null
    /**
     * Emits true when the event becomes active and false on waiting or on a finish of the first
     * event kind; being a BehaviorSubject, a late subscriber still receives the latest value.
     */
    override val stateChangePublisher: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    /**
     * Rebuilt by loadEventCheckpoints for the config's current event plus the shared prizes; used
     * for checkpoint pack rewards and for choosing the local mark in getMarkByPackageId.
     */
    private val prizePackIds = mutableListOf<String>()
    /**
     * Null until a config with a non-empty checkpoint list is applied; everywhere in this class
     * the last element's points are treated as the completion threshold.
     */
    private var checkpoints: MutableList<Checkpoint>? = null
    private val disposables = CompositeDisposable()

    /**
     * Restored in init, created when the server starts or resumes an event, and set back to null
     * by a successful restart.
     */
    private var currentEvent: CollectEventEntity? = null

    private var timerDisposable: Disposable? = null

    /**
     * These two flags stop overlapping sync and restart chains; they are cleared by doOnTerminate
     * and doFinally when the chain ends.
     */
    private var syncInProgress = false
    private var restartInProgress = false
    private var clickedAccelerate = false

    /**
     * Parsed lazily from the skin's localization file on first read and then cached, so a later
     * skin change keeps the old text; while no skin or file is available the value stays null and
     * parsing is retried on the next read.
     */
    override var localization: CollectEventLocalization? = null
        get() {
            if (field == null) {
                val localization = skin?.localization
                field = if (localization != null) readLocalization(localization) else null
            }
            return field
        }

    init {
        // applyConfig runs before the event is loaded; if the saved config has no checkpoints,
        // loadEventCheckpoints throws and construction fails.
        applyConfig(eventSettings.loadConfig())
        currentEvent = eventSettings.load()

        stateManager.callback = object : CollectEventCallback {
            override fun onStarting() {
                requestStartEvent()
            }

            override fun onActive() {
                Timber.tag("CollectEvent").d("${currentEvent?.name} event STARTED!")
                // The counter is updated before createEventInfo so the started analytics already
                // carry the new event counter.
                updateEventCounter()
                currentEventName?.let { eventName ->
                    val info = createEventInfo(eventName)
                    analyticsManager.sendEventStarted(info)
                }
                achievementsManager.registerEvent(AchievementEvent2(EventType.START))
                stateChangePublisher.onNext(true)
            }

            override fun onWaiting() {
                stateChangePublisher.onNext(false)
            }

            override fun onFinished(event: CollectEventKind) {
                // Only the first event kind is handled; for any other kind nothing is reported and
                // the publisher does not emit.
                if (event is CollectEventKind.CollectEventKindA) {
                    currentEventName?.let { eventName ->
                        val points = pointsCount
                        val last = checkpoints!!.last()
                        // With a last checkpoint of 500, a final count of 500 reports COMPLETED
                        // and registers the achievement, while 499 reports TIMEOUT.
                        val outcome = when (points >= last.points) {
                            true -> EventOutcome.COMPLETED
                            else -> EventOutcome.TIMEOUT
                        }
                        val info = createEventInfo(eventName)
                        analyticsManager.sendEventFinished(info, outcome)
                        if (outcome == EventOutcome.COMPLETED) {
                            achievementsManager.registerEvent(AchievementEvent2(EventType.COMPLETE))
                        }
                    }
                    stateChangePublisher.onNext(false)
                }
            }

            override fun onRestarting() {
                restartEvent()
            }

            override fun onPreparing() {
                prepareEvent()
            }
        }
    }

    /**
     * Any restart failure moves to finished; a later update() call then moves finished to
     * restarting again, so the restart is retried.
     */
    private fun onRestartError(it: Throwable) {
        stateManager.transitionToFinished()
    }

    /**
     * The body runs on subscription, so the provider's config is read when preparation actually
     * runs, not when the chain is built.
     */
    private fun createSaveConfigCompletable(): Completable = Completable.create { saveConfigOnSubscribe(it) }

    /**
     * The config is persisted and applied only if it names a current event. Exceptions thrown
     * inside Completable.create, including one from loadEventCheckpoints, become onError and abort
     * preparation.
     */
    private fun saveConfigOnSubscribe(it: CompletableEmitter) {
        val config = collectEventsConfigGetter.collectEventsConfig
        if (config != null) {
            if (config.currentEvent.isNotEmpty()) {
                eventSettings.saveConfig(config)
                applyConfig(config)
                it.onComplete()
            } else
                it.onError(Exception("config empty \"currentEvent\""))
        } else
            it.onError(Exception("config not available"))
    }

    private fun saveEventState() {
        currentEvent?.let { eventSettings.save(it) }
    }

    /**
     * Only durations that convert to more than zero seconds are reported; the same helper serves
     * both success and error results.
     */
    private fun sendSkinDownloadStats(eventName: String, startTime: Long, result: String) {
        val seconds = TimeUtils.getSecondsRoundUp(System.currentTimeMillis() - startTime)
        if (seconds > 0) {
            analyticsManager.sendEventSkinDownloaded("Gardener", eventName, seconds, result)
        }
    }

    /**
     * A null config clears the applied config but leaves the previous checkpoints and prize pack
     * ids in place.
     */
    private fun applyConfig(config: CollectEventsConfig?) {
        collectEventsConfig = config
        if (config != null) {
            loadEventCheckpoints(config)
        }
    }

    /**
     * The end of the waiting period is the prepared time plus waitingTime days, so waitingTime 3
     * adds 259,200,000 ms.
     */
    private fun getWaitingFinishTime(): Long {
        val eventTime = eventSettings.getEventPreparedTime()
        return eventTime + TimeUnit.DAYS.toMillis(collectEventsConfig!!.waitingTime.toLong())
    }

    /**
     * Only runs while active or waiting, and disposes any earlier timer so one is pending at most.
     * The delay is eventFinishTime minus server time, so a finish time already in the past fires
     * at once.
     */
    private fun scheduleFinishTimer() {
        if (needShowEventTimer()) {
            timerDisposable?.dispose()
            timerDisposable = Completable.timer(eventFinishTime - ServerTimeUtils.getServerTimeMillis(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onFinishTimer()
                }
        }
    }

    /**
     * The state is checked again because it may have changed while the timer was pending.
     */
    private fun onFinishTimer() {
        if (needShowEventTimer()) {
            stateManager.transitionToFinished()
        }
    }

    /**
     * Runs from the onStarting callback. Any unsuccessful, empty, expired or mismatched response
     * throws inside map, which reaches onStartEventError and returns to the begin popup.
     */
    private fun requestStartEvent() {
        val event = collectEventsConfig!!.currentEvent
        val disposable = remoteStore.startEvent(event)
            .map { response ->
                Timber.tag("CollectEvent").d("START_EVENT_RESPONSE $response")
                if (response.isSuccess()) {
                    if (response.event.isNotEmpty()) {
                        if (!response.expired) {
                            // the config may have changed while the request was running
                            val requestedEvent = collectEventsConfig!!.currentEvent
                            // Only when the names match is the local event entity created and
                            // saved; this happens on the io thread before the main-thread
                            // transition.
                            if (requestedEvent == response.event) {
                                createEventState(requestedEvent, response.points, response.boosts, response.startDate)
                            } else {
                                throw Exception("requested event= $requestedEvent. Server returns=${response.event}")
                            }
                        } else {
                            throw Exception("expired event on server")
                        }
                    } else {
                        throw Exception("API response empty event")
                    }
                } else {
                    throw Exception("startEvent request error")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    transitionOnStartSuccess()
                },
                { onStartEventError(it) }
            )
        disposables.add(disposable)
    }

    /**
     * Deferred check of the downloaded skin's localization file. If there is no skin, the `!!`
     * throws, and Completable.create turns that into an error.
     */
    private fun createLocalizationCheck(): Completable = Completable.create { checkLocalizationFile(it) }

    private fun checkLocalizationFile(emitter: CompletableEmitter) {
        val localization = skin?.localization!!
        // A file that exists but is empty also counts as missing.
        val localizationExist = localization.exists() && localization.length() > 0
        if (localizationExist)
            emitter.onComplete()
        else
            emitter.onError(Exception("empty localization file"))
    }

    private fun transitionOnStartSuccess() {
        stateManager.transitionToActive()
    }

    /**
     * For each index, coins win over packs. Pack ids are taken from the front of the pool and
     * removed, so no id is handed to two checkpoints. When the pool is empty, the checkpoint's
     * coinsIfUserHaveAllPacks is used instead. Example: indexes [0,1], both with packets 2, pool
     * [a,b,c]: index 0 gets [a,b] and index 1 gets [c]. An index outside the config list throws.
     */
    private fun buildCheckpointRewards(
        checkpointsIndexes: List<Int>,
        configCheckpoints: List<Checkpoint>,
        packagesIdsForReward: List<String>
    ): Map<Int, CheckpointReward> {
        // LinkedHashMap keeps the rewards in the order the indexes were requested; a repeated
        // index overwrites its earlier entry and consumes more packs.
        val checkpointRewards = LinkedHashMap<Int, CheckpointReward>()
        val availablePackages = packagesIdsForReward.toMutableList()
        for (checkpointIndex in checkpointsIndexes) {
            val checkpoint = configCheckpoints[checkpointIndex]

            val checkpointPackets = checkpoint.packets

            val reward = when {
                checkpoint.coins > 0 -> CheckpointRewardCoins(checkpoint.coins)
                checkpointPackets > 0 -> {
                    val freePackages = availablePackages.take(checkpointPackets)
                    if (freePackages.isNotEmpty()) {
                        availablePackages.removeAll(freePackages)
                        CheckpointRewardPack(
                            checkpointPackets,
                            ArrayList<String>(freePackages)
                        )
                    } else {
                        CheckpointRewardCoins(checkpoint.coinsIfUserHaveAllPacks)
                    }
                }
                else -> throw Exception("checkpoint coins and packs null")
            }
            checkpointRewards[checkpointIndex] = reward
        }
        return checkpointRewards
    }

    /**
     * The event counter from storage goes into every analytics record for this event.
     */
    private fun createEventInfo(eventName: String): EventAnalyticsData = EventAnalyticsData(RewardCategory.COLLECT, eventName, eventSkinSettings.loadEventCounter())

    private fun onStartEventError(e1: Throwable) {
        stateManager.transitionToBeginPopup()
        Timber.tag("CollectEvent").d("Error: ${e1.message}")
    }

    /**
     * The server start date is converted to milliseconds and the duration comes from the applied
     * config. The last rewarded points baseline is reset to the server's point total.
     */
    private fun createEventState(eventName: String, points: Int, boosts: Int, startDate: String?) {
        val time = TimeUtils.convertServerTime(startDate, TimeUnit.MILLISECONDS)
        currentEvent = CollectEventEntity(eventName, points, boosts, time, collectEventsConfig!!.duration)
        eventSettings.saveLastRewardedPoints(points)
        saveEventState()
        Timber.tag("CollectEvent").d("event created: $currentEvent")
    }

    private fun applyStartEventInfo(info: EventStartInfo) {
        createEventState(info.eventToStart, info.response.points, info.response.boosts, info.response.startDate)
    }

    /**
     * Returns at once if a sync is running or there is no event. Otherwise it sends the local
     * point operations, boosts and rewarded products; the response is applied on the io thread
     * inside flatMapCompletable, and the flag is cleared however the chain ends.
     */
    private fun syncEventState() {
        if (syncInProgress) {
            return
        }
        val event = currentEvent
        if (event != null) {
            syncInProgress = true
            val syncEventCompletable = remoteStore.syncState(
                true, event.pointsLocalOperations, event.pointsLocalOperations2, event.boostsLocal,
                event.rewardedProductsLocal.toList(), null
            )
                .flatMapCompletable { syncResponseToCompletable(it) }

            disposables.add(syncEventCompletable
                .doOnTerminate { resetSyncFlag() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { doNothing() },
                    FilteringErrorConsumer(RemoteCollectEventStateSyncException::class.java) {
                        logSyncError(it)
                    }
                ))
        }
    }

    /**
     * Deferred, so the pack pool and ownership checks are evaluated at subscription time.
     */
    override fun getCheckPointReward(checkpointsIndexes: List<Int>): Single<Map<Int, CheckpointReward>> {
        return Single.create { emitter: SingleEmitter<Map<Int, CheckpointReward>> ->
            fetchCheckpointRewards(checkpointsIndexes, emitter)
        }
    }

    private fun fetchCheckpointRewards(
        checkpointsIndexes: List<Int>,
        emitter: SingleEmitter<Map<Int, CheckpointReward>>
    ) {
        val current = checkpoints
        if (current != null) {
            // A prize pack is offered only if it is not stored locally, not already rewarded in
            // this event, and not marked restored by the shop repository.
            val packIdsForReward = prizePackIds.filter { isPackNotOwned(it) }
            emitter.onSuccess(buildCheckpointRewards(checkpointsIndexes, current, packIdsForReward))
        } else {
            emitter.onError(Exception("getCheckpointReward error: config not loaded"))
        }
    }

    private fun syncResponseToCompletable(response: CollectEventSyncResponse): Completable {
        applySyncResponse(response)
        return Completable.complete()
    }

    /**
     * Counts whole days since the event start, truncated, so 36 hours after the start gives 1.
     */
    private fun getDaysSinceStart(): Int {
        return ((ServerTimeUtils.getServerTimeMillis() - currentEvent!!.startDate) / 24 / 60 / 60 / 1000).toInt()
    }

    /**
     * Always true, so update() never skips its work.
     */
    private fun isUpdateEnabled(): Boolean = true

    private fun doNothing() {
    }

    private fun isPackNotOwned(packId: String): Boolean {
        val isPackOwned = dbPackagesRepository.isPackageExist(packId)
        // With no current event, nothing counts as already rewarded.
        val alreadyRewarded = currentEvent?.rewardedProductCodes?.contains(packId) ?: false
        val product = dataController.getProduct(packId)
        // A product missing from the shop repository gives null here, which does not block the
        // pack.
        return !isPackOwned && !alreadyRewarded && product?.isRestored() != true
    }

    private fun logSyncError(it: Throwable) {
        Timber.tag("CollectEvent").d("sync error: %s", it.message)
    }

    private fun createStartConditionsCheck(): Completable = Completable.create { checkStartConditionsMet(it) }

    /**
     * When the config's skin counter differs from the stored one, the event counter restarts at 1;
     * otherwise it is incremented. Example: stored 4 and config 5 saves 5 with counter 1, and the
     * next activation under 5 gives 2. With no config nothing changes.
     */
    private fun updateEventCounter() {
        val currentSkinCounter = collectEventsConfig?.skinCounter
        if (currentSkinCounter != null) {
            if (currentSkinCounter != eventSkinSettings.loadSkinCounter()) {
                eventSkinSettings.saveSkinCounter(currentSkinCounter)
                eventSkinSettings.saveEventCounter(1)
            } else {
                val nextEventCounter = eventSkinSettings.loadEventCounter() + 1
                eventSkinSettings.saveEventCounter(nextEventCounter)
            }
        }
    }

    private fun checkStartConditionsMet(it: CompletableEmitter) {
        // runBlocking blocks the subscribing thread, which in prepareEvent is an io scheduler
        // thread.
        if (runBlocking { startCondition.isFirstEventMet() }) {
            it.onComplete()
        } else {
            it.onError(Exception("Start conditions not met"))
        }
    }

    /**
     * The coin prize list takes precedence over the checkpoint list, and each brings its own prize
     * pack fields. The pack ids are cleared first; the new list replaces the old one only once
     * loaded, and a config with neither list throws.
     */
    private fun loadEventCheckpoints(config: CollectEventsConfig) {
        val coinsPrizes = config.checkpointsCoinsPrizes
        val priceConfig = config.checkpoints
        var loaded: MutableList<Checkpoint>? = null
        prizePackIds.clear()
        // If the current event has no entry in the events map, only the shared prizes are added.
        val event = config.events[config.currentEvent]
        if (coinsPrizes != null) {
            loaded = coinsPrizes.toMutableList()
            prizePackIds.addAll(event?.prizeBigPackets ?: emptyList())
            prizePackIds.addAll(config.sharedPrizesBigPacks?.toMutableList() ?: emptyList())
        } else if (priceConfig != null) {
            loaded = priceConfig.toMutableList()
            prizePackIds.addAll(event?.prizePackets ?: emptyList())
            prizePackIds.addAll(config.sharedPrizes?.toMutableList() ?: emptyList())
        }
        // The pack ids have already been replaced when this throws, while checkpoints keeps its
        // previous list.
        if (loaded == null || loaded.isEmpty()) {
            throw RuntimeException("No checkpoints. State=${eventSettings.loadEventState()}. $config")
        }
        checkpoints = loaded
    }

    /**
     * Resumes the server's event when the server reports a non-empty start date that has not
     * expired; otherwise the config's current event is chosen as a fresh start.
     */
    private fun fetchEventStatistics(): Single<EventStartInfo> {
        return remoteStore.statistics
            .map { response ->
                Timber.tag("CollectEvent").d("CHECK_EVENT_EXIST_RESPONSE $response")
                val uncompletedEventExist = response.startDate?.isNotEmpty() == true && !response.expired
                val eventName: String = if (uncompletedEventExist) {
                    Timber.tag("CollectEvent").d("uncompleted event for user on server: ${response.event}")
                    response.event
                } else {
                    collectEventsConfig!!.currentEvent
                }
                EventStartInfo(uncompletedEventExist, eventName, response)
            }
    }

    /**
     * The chain runs in this order: config lookup for the skin id, then download, then stats, then
     * saving the skin. startTime is taken when the chain is built. A failed config lookup also
     * passes through doOnError and is reported as an error, though no download-started event was
     * sent.
     */
    private fun startSkinDownload(eventName: String): Completable {
        val startTime = System.currentTimeMillis()
        return Single.create { emitter: SingleEmitter<Int> -> checkEventConfigExists(eventName, emitter) }
            .flatMap { downloadEventSkin(eventName, it) }
            .doOnSuccess { onSkinDownloaded(eventName, startTime, it) }
            .doOnError { onSkinDownloadError(eventName, startTime, it) }
            .flatMapCompletable { skin -> saveSkin(skin) }
    }

    /**
     * Fails if no config is applied or if the named event has no config entry; otherwise emits
     * that event's skin id.
     */
    private fun checkEventConfigExists(eventName: String, emitter: SingleEmitter<Int>) {
        collectEventsConfig?.let { config ->
            config.events[eventName]?.let { event ->
                emitter.onSuccess(event.skinId)
            } ?: run {
                emitter.onError(Exception("no config for: $eventName"))
            }
        } ?: emitter.onError(Exception("config is doesn't set"))
    }

    private fun downloadEventSkin(eventName: String, skinId: Int): SingleSource<EventAssets> {
        analyticsManager.sendEventSkinDownloadStarted("Gardener", eventName)
        return skinDownloader.download(skinId)
    }

    private fun onSkinDownloaded(
        eventName: String,
        startTime: Long,
        skin: EventAssets
    ) {
        sendSkinDownloadStats(eventName, startTime, "Success")
    }

    private fun onSkinDownloadError(
        eventName: String,
        startTime: Long,
        e: Throwable
    ) {
        sendSkinDownloadStats(eventName, startTime, "Error")
    }

    /**
     * The save happens while the chain is running, before the completed Completable is returned.
     */
    private fun saveSkin(skin: EventAssets): Completable {
        skinRepository.save(skin)
        return Completable.complete()
    }

    /**
     * A stored flag makes the finish notification happen once until storage is cleared.
     */
    private fun notifyEventFinishedOnce() {
        if (!eventSettings.isNotifiedAboutFinish()) {
            eventsManager.onRegularEventFinished(RegularEvent.GARDENER, System.currentTimeMillis())
            eventSettings.saveNotifiedAboutFinish()
        }
    }

    /**
     * All six keys must be present, or getJSONObject throws. The stream is closed even if reading
     * fails.
     */
    private fun readLocalization(file: File): CollectEventLocalization {
        val inputStream = FileInputStream(file)

        val content = try {
            StreamUtils.readString(inputStream)
        } finally {
            inputStream.close()
        }

        val root = JSONObject(content)
        val title = LocalizationHelper.createLocalizedString(root.getJSONObject("title"))
        val task = LocalizationHelper.createLocalizedString(root.getJSONObject("task"))
        val completed = LocalizationHelper.createLocalizedString(root.getJSONObject("completed"))
        val goodbye = LocalizationHelper.createLocalizedString(root.getJSONObject("goodbye"))
        val purchase = LocalizationHelper.createLocalizedString(root.getJSONObject("purchase"))
        val hello = LocalizationHelper.createLocalizedString(root.getJSONObject("hello"))

        return CollectEventLocalization(title, task, completed, goodbye, hello, purchase)
    }

    /**
     * Runs from the onPreparing callback, in this order: save and apply config, check it is this
     * event's turn, check start conditions, fetch statistics, download the skin, check
     * localization, then resume if needed. Any failure goes to onPrepareError, which returns to
     * idle.
     */
    private fun prepareEvent() {

        val disposable = createSaveConfigCompletable()
            .andThen(checkCollectEventTurn())
            .andThen(createStartConditionsCheck())
            .andThen(fetchEventStatistics())
            .flatMap { createStartFlow(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onEventPrepared(it) },
                ErrorConsumer { onPrepareError(it) }
            )
        disposables.add(disposable)
    }

    private fun onEventPrepared(started: Boolean) {
        // The prepared time is stored in both branches; eventFinishTime and getWaitingFinishTime
        // compute the waiting end from it.
        eventSettings.saveEventPreparedTime(ServerTimeUtils.getServerTimeMillis())
        if (started) {
            stateManager.transitionToActive()
            // A resumed event that already reached the last checkpoint goes straight to
            // finished, with its end popup marked as shown.
            val accessCollectEventInFuture = currentEvent!!.pointsCount >= checkpoints!!.last().points
            if (accessCollectEventInFuture) {
                stateManager.transitionToFinished()
                endPopupWasShown()
            }
        } else {
            // Without an unfinished server event, the user is asked to start one through the begin
            // popup.
            stateManager.transitionToBeginPopup()
        }
    }

    private fun onPrepareError(e: Throwable) {
        Timber.tag("CollectEvent").d("start error: %s", e.message)
        stateManager.transitionToIdle()
    }

    /**
     * The skin and localization must be ready before the resume decision, so a resumed event
     * always has its assets.
     */
    private fun createStartFlow(info: EventStartInfo): Single<Boolean> {
        return startSkinDownload(info.eventToStart)
            .andThen(createLocalizationCheck())
            .andThen(Single.create { emitter: SingleEmitter<Boolean> ->
                startIfUncompleted(info, emitter)
            })
    }

    /**
     * Emits true only when resuming a server event, after the local entity has been created from
     * the statistics response.
     */
    private fun startIfUncompleted(info: EventStartInfo, emitter: SingleEmitter<Boolean>) {
        if (info.uncompletedEventExist) {
            applyStartEventInfo(info)
            emitter.onSuccess(true)
            return
        }
        emitter.onSuccess(false)
    }

    /**
     * Ignored when there is no event. The server points, boosts and start date replace the local
     * values and are saved. An expired event, or one with points at or past the last checkpoint,
     * finishes; otherwise the finish timer is rescheduled to the new start date.
     */
    private fun applySyncResponse(response: CollectEventSyncResponse) {
        currentEvent?.let { currentEvent ->
            Timber.tag("CollectEvent").d("SYNC_RESPONSE  $response")
            val startTime = TimeUtils.convertServerTime(response.startDate, TimeUnit.MILLISECONDS)
            if (startTime != currentEvent.startDate) {
                Timber.tag("CollectEvent").d("EVENT_START_TIME_CHANGED : ${Date(startTime)}")
            }
            currentEvent.setServerData(response.points, response.boosts, startTime)
            saveEventState()
            Timber.tag("CollectEvent").d("syncAfter  $currentEvent")
            if (response.expired || response.points >= checkpoints!!.last().points) {
                stateManager.transitionToFinished()
            } else {
                scheduleFinishTimer()
            }
        }
    }

    /**
     * The flag ignores restart requests while one is running; it is cleared in doFinally.
     */
    private fun restartEvent() {
        if (restartInProgress) {
            return
        }
        restartInProgress = true

        val disposable = Single.create { emitter: SingleEmitter<Boolean> -> checkRestartConditions(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { clearRestartFlag() }
            .subscribe({ onRestartResult(it) }, FilteringErrorConsumer { onRestartError(it) })
        disposables.add(disposable)
    }

    /**
     * Unsynced boosts or point operations trigger a sync and leave the event finished, so the next
     * restart attempt can proceed once the sync has emptied them. A pending end popup also blocks
     * the restart. Otherwise the finish is notified once, the storage is cleared, and true moves
     * the state to idle so the next update prepares a new event.
     */
    private fun checkRestartConditions(emitter: SingleEmitter<Boolean>) {
        var shouldClear = false
        if (currentEvent != null && collectEventsConfig != null) {
            if (currentEvent!!.boostsLocal != 0) {
                syncEventState()
                emitter.onSuccess(false)
                return
            }
            if (currentEvent!!.pointsLocalOperations.isNotEmpty()) {
                syncEventState()
                emitter.onSuccess(false)
                return
            }
            if (currentEvent!!.pointsLocalOperations2.isNotEmpty()) {
                syncEventState()
                emitter.onSuccess(false)
                return
            }
            if (needShowEndPopup()) {
                emitter.onSuccess(false)
                return
            }

            notifyEventFinishedOnce()
            // This compares against the provider's current config, not the applied one; a missing
            // provider config also counts as a different event, so the skin counters and the skin
            // are cleared.
            val event = collectEventsConfigGetter.collectEventsConfig?.currentEvent
            if (event != currentEvent!!.name) {
                shouldClear = true
                Timber.tag("CollectEvent").d("NEW SKIN ON SERVER = ${collectEventsConfigGetter.collectEventsConfig?.currentEvent}")
                eventSkinSettings.clear()
            }
        } else {
            notifyEventFinishedOnce()
        }

        // If clearing storage fails, the local entity is kept and the result stays false.
        val successClear = eventSettings.clear()
        if (!successClear) {
            CrashLogger.logException(EditSharedPreferencesException())
            emitter.onSuccess(false)
            return
        }

        currentEvent = null
        // The skin is deleted only after storage was cleared successfully.
        if (shouldClear) {
            deleteSkin()
            Timber.tag("CollectEvent").d("Skin deleted")
        }

        emitter.onSuccess(true)
    }

    private fun clearRestartFlag() {
        restartInProgress = false
    }

    /**
     * True means cleanup finished and the state returns to idle; false keeps or returns it to
     * finished.
     */
    private fun onRestartResult(b: Boolean) {
        if (b) {
            stateManager.transitionToIdle()
        } else {
            stateManager.transitionToFinished()
        }
    }

    private fun resetSyncFlag() {
        syncInProgress = false
    }

    /**
     * Ignored unless active. The boost is saved before syncing so a failed sync keeps it locally
     * for the next attempt.
     */
    override fun addBoost(amount: Int) {
        if (isEventActive()) {
            currentEvent?.let { event ->
                event.addBoost(amount)
                saveEventState()
                syncEventState()
            }
        }
    }

    override fun addPoints(difficulty: Difficulty, ratio: Float) {
        if (isEventActive()) {
            currentEvent?.let { event ->
                val newPoints = getPointsForDifficulty(difficulty, ratio)
                event.addPoints(newPoints)
                event.addPointsOperation(difficulty, ratio)
                currentEventName?.let { eventName ->
                    val info = createEventInfo(eventName)
                    analyticsManager.sendPointsAdded(info, null, newPoints, pointsCount)
                }
                achievementsManager.registerEvent(AchievementEvent2(EventType.POINTS, newPoints))
                saveEventState()
                syncEventState()
                // Reaching the last checkpoint's points finishes the event right after the local
                // save and sync request.
                val lastCheckpoint = checkpoints!!.last()
                if (pointsCount >= lastCheckpoint.points) {
                    stateManager.transitionToFinished()
                }
            }
        }
    }

    /**
     * Moves to the begin popup state unless already there.
     */
    override fun beginPopupWasShown() {
        if (!stateManager.isBeginPopup) {
            stateManager.transitionToBeginPopup()
        }
    }

    override fun checkpoints(): List<Checkpoint>? = checkpoints

    /**
     * Removes both the stored skin record and the whole skins directory.
     */
    fun deleteSkin() {
        skinRepository.delete()
        FileUtils.deleteDirectory(EventSkinDownloader.skinsDir)
    }

    override fun endPopupWasShown() {
        eventSettings.saveEndPopupShown()
    }

    override val boostCount: Int get() = currentEvent?.boostCount ?: 0

    /**
     * Falls back to an empty list when no config or boost list is present.
     */
    override val boostInAppList: List<String> get() {
        collectEventsConfig?.boostInApps?.let { return it }
        return emptyList()
    }

    /**
     * Returns the span that contains the points. With checkpoints [100,250,500], 0 gives (0,100),
     * 180 gives (100,250), and 500 or 600 give (250,500), because the maximum is never used as a
     * lower bound. With no checkpoints it gives (0,0).
     */
    override fun getCheckpointRange(points: Int): CheckpointRange {
        checkpoints?.let { checkpoints ->
            val maxPoints = checkpoints.last().points
            var prevI = 0
            for (checkpoint in checkpoints) {
                if (points < checkpoint.points) {
                    return CheckpointRange(prevI, checkpoint.points)
                }
                if (checkpoint.points < maxPoints) {
                    prevI = checkpoint.points
                }
            }
            return CheckpointRange(prevI, maxPoints)
        } ?: return CheckpointRange(0, 0)
    }

    override val currentEventName: String? get() = currentEvent?.name

    /**
     * Falls back to black when the config, its events map or the current event entry is missing.
     */
    override val descriptionTextColor: String get() = collectEventsConfig?.let { collectEventsConfig ->
        collectEventsConfig.events?.let { events ->
            events[collectEventsConfig.currentEvent]?.let { currentEvent ->
                currentEvent.textColor
            }
        }
    } ?: "#000000"

    /**
     * While an event entity exists, the finish time is start plus duration days. Before that, a
     * stored prepared time gives the waiting end. Otherwise 0.
     */
    override val eventFinishTime: Long get() = when {
        currentEvent != null -> {
            val eventStartTime = currentEvent!!.startDate
            eventStartTime + TimeUnit.DAYS.toMillis(collectEventsConfig!!.duration.toLong())
        }
        eventSettings.getEventPreparedTime() > 0 -> getWaitingFinishTime()
        else -> 0
    }

    override val lastRewardedPoints: Int get() = eventSettings.loadLastRewardedPoints()

    /**
     * A pack from the current prize pool uses the downloaded skin's local mark file. Any other
     * pack uses the remote mark URL of the first event whose prize lists contain it. If neither
     * applies, or no config is applied, the result is null.
     */
    override fun getMarkByPackageId(id: String): Uri? {
        collectEventsConfig?.let { config ->
            config.events?.let { events ->
                if (prizePackIds.contains(id)) {
                    // With no skin downloaded, a current prize pack falls through to the event
                    // search below.
                    skin?.let { return Uri.fromFile(it.mark) }
                }
                for ((_, value) in events) {
                    if (value.prizeBigPackets?.contains(id) != true &&
                        value.prizePackets?.contains(id) != true
                    ) {
                        continue
                    }
                    return Uri.parse(evritoApi.shopServer.eventMarkUrl(value.skinId))
                }
            }
        }
        return null
    }

    /**
     * Counts the checkpoints reached. With [100,250,500], 250 gives 2, 600 gives 3, and 50 gives
     * 0, which is also the result with no checkpoints.
     */
    override fun getNextCheckpoint(points: Int): Int {
        var index = 0
        checkpoints?.let {
            for (i in it.indices) {
                if (points >= it[i].points) {
                    index = i + 1
                }
            }
        }
        return index
    }

    override val pointsCount: Int get() = currentEvent?.pointsCount ?: 0

    /**
     * Inactive events earn nothing. Each difficulty level maps to its config key, and a missing
     * key throws through `!!`.
     */
    override fun getPointsForDifficulty(difficulty: Difficulty, ratio: Float): Int {
        if (!isEventActive()) {
            return 0
        }
        val diffName = when (difficulty.difficultyLevel) {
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
        val points = collectEventsConfig!!.pointsByDifficulty[diffName]!!
        val ratioConfig = when (difficulty.rotation) {
            true -> points.rotationOn
            else -> points.rotationOff
        }
        // Points are the rotation factor times (boostCount + 1) times ratio, rounded up. With
        // factor 10, one boost and ratio 0.75 this gives ceil(10 * 2 * 0.75) = 15.
        return ceil(ratioConfig * ((currentEvent!!.boostCount + 1) * ratio)).toInt()
    }

    /**
     * Returns the highest index whose points do not exceed the given value. With [100,250,500],
     * 180 gives 0 and 50 gives -1, as does a missing list.
     */
    override fun getPrevCheckpoint(points: Int): Int {
        checkpoints?.let {
            for (i in it.indices.reversed()) {
                if (it[i].points <= points) {
                    return i
                }
            }
        }
        return -1
    }

    override val skin: EventAssets? get() = skinRepository.get()

    /**
     * On the event's first day, a boost needs at least 2 game starts that day. On the second day
     * it needs 2 to 4 starts. From the third day on it is off.
     */
    override fun isBoostEnabled(): Boolean {
        if (!isEventActive()) {
            return false
        }
        val gameStartsPerDay = eventSettings.loadGameStartPerDay()
        when (getDaysSinceStart()) {
            0 -> return gameStartsPerDay >= 2
            1 -> return gameStartsPerDay in 2..4
            else -> return false
        }
    }

    override var isClickedAccelerate: Boolean
        get() = clickedAccelerate
        set(clicked) {
            clickedAccelerate = clicked
        }

    /**
     * Checks whether the id appears in the config's boost in-app list.
     */
    override fun isSyvoRiaInAppId(inappId: String): Boolean = boostInAppList.contains(inappId)

    override fun isEventActive(): Boolean = stateManager.isActive

    override fun isEventFinished(): Boolean = stateManager.isFinished

    override fun isEventInProgressShown(): Boolean = eventSettings.loadEventInProgressShown()

    override fun isEventWaiting(): Boolean = stateManager.isWaiting

    /**
     * The end popup is pending only while finished and until endPopupWasShown stores its flag.
     */
    override fun needShowEndPopup(): Boolean = stateManager.isFinished && !eventSettings.loadEndPopupShown()

    override fun needShowEventTimer(): Boolean = isEventActive() || isEventWaiting()

    override fun needShowStartPopup(): Boolean = stateManager.isBeginPopup

    override fun notifyCheckpointReached(checkpoint: Int, rewardPackId: String?, rewardCoins: Int?) {
        currentEventName?.let { eventName ->
            val info = createEventInfo(eventName)
            analyticsManager.sendCheckpointReachedEvent(info, checkpoint, null, rewardPackId, rewardCoins)
        }
    }

    /**
     * When the day index since the event start differs from the stored one, the daily count
     * restarts. For example, a first start on day 1 after day 0 resets it to 0 and then increments
     * it to 1.
     */
    override fun onGameStart() {
        if (isEventActive()) {
            if (getDaysSinceStart() != eventSettings.loadLastGameDay()) {
                eventSettings.saveGameStartPerDay(0)
            }
            eventSettings.incGameStartPerDay()
            eventSettings.saveLastGameDay(getDaysSinceStart())
        }
    }

    /**
     * Rewarded products are recorded locally so isPackNotOwned excludes them, then saved and
     * synced.
     */
    override fun onProductsRewardedToUser(products: List<String>) {
        currentEvent?.let { event ->
            event.addRewardedProducts(products)
            saveEventState()
            syncEventState()
        }
    }

    override fun saveLastRewardedPoints(points: Int) {
        eventSettings.saveLastRewardedPoints(points)
    }

    override fun setEventInProgressShown() {
        eventSettings.saveEventInProgressShown()
    }

    /**
     * Works only from the begin popup. The waiting time is passed in seconds. The waiting state
     * and timer are set only when the event manager reports the skip succeeded.
     */
    override suspend fun skipEvent(): Boolean {
        if (!stateManager.isBeginPopup) {
            return false
        }

        val config = collectEventsConfig!!
        val waitTime = TimeUnit.DAYS.toSeconds(config.waitingTime.toLong())
        val skipped = eventsManager.skip(RegularEvent.GARDENER, config.currentEvent, waitTime)
        if (skipped) {
            stateManager.transitionToWaiting()
            scheduleFinishTimer()
        }
        return skipped
    }

    override fun startButtonPressed() {
        stateManager.transitionToStarting()
    }

    /**
     * Dispatches on the current state. Idle starts preparing. Waiting and active refresh the
     * finish timer, and active also syncs when forced. Finished syncs when forced and then always
     * requests a restart.
     */
    override fun update(forceSync: Boolean) {
        if (isUpdateEnabled()) {
            if (forceSync) {
                Timber.tag("CollectEvent").d("timeServer=${Date(ServerTimeUtils.getServerTimeMillis())}")
            }
            if (stateManager.isIdle) {
                stateManager.transitionToPreparing()
            } else if (stateManager.isWaiting) {
                scheduleFinishTimer()
            } else if (stateManager.isActive) {
                if (forceSync) {
                    currentEvent?.let { e ->
                        Timber.tag("CollectEvent").d("timeEventStart= ${Date(e.startDate)} duration=${collectEventsConfig!!.duration} period=${collectEventsConfig!!.period}")
                    }
                    syncEventState()
                }
                scheduleFinishTimer()
            } else if (stateManager.isFinished) {
                if (forceSync) {
                    syncEventState()
                }
                stateManager.transitionToRestarting()
            }
        }
    }

    /**
     * Throwing inside rxCompletable fails the completable, which aborts preparation and returns
     * the state to idle.
     */
    private fun checkCollectEventTurn(): Completable = rxCompletable {
        val isCollectEventTurn = eventsManager.isEventTurn(RegularEvent.GARDENER)
        if (!isCollectEventTurn) {
            throw Exception("Not collect event turn")
        }
    }

    companion object

}
