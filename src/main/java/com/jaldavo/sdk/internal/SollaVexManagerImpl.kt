package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import com.evrito.feature.sollavex.domain.SollaVexServerException
import com.evrito.feature.sollavex.domain.SollaVexStateTransitionException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import achievement.AchievementEvent2
import app.time.ServerTimeUtils
import com.evrito.feature.sollavex.data.SollaVexData
import com.evrito.feature.sollavex.data.SollaVexStatus
import app.achievements.EventBus
import com.evrito.api.ApiServers
import com.evrito.feature.sollavex.data.SollaVexCompletionMode
import com.evrito.feature.sollavex.data.SollaVexConfigProvider
import com.evrito.feature.sollavex.data.SollaVexNorsaTia
import com.evrito.feature.sollavex.data.SollaVexOutcome
import com.evrito.feature.sollavex.data.SollaVexPackageProvider
import com.evrito.feature.sollavex.data.SollaVexServerData
import com.evrito.feature.sollavex.data.SollaVexStorage
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloader
import com.evrito.feature.sollavex.data.skin.SollaVexSkinProvider
import com.evrito.feature.sollavex.data.skin.SollaVexTexts
import com.evrito.feature.sollavex.domain.LocationEventTracker
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.sollavex.domain.SollaVexLogger
import com.evrito.feature.sollavex.domain.SollaVexState
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ScreenDensity
import com.rentania.utils.analytics.EvritoAnalyticsManager

// Members used below and declared in the rest of the class:
// suspend fun getSkipEndDate(): Long
// fun getCurrentTime(): Long
// suspend fun getConfig(eventName: String): SollaVexConfig.EventConfig?
// suspend fun getServerTime(): String?
// suspend fun changeState(newState: SollaVexState)
// suspend fun finishEvent()
// suspend fun fetchState(): SollaVexState
// suspend fun getEventData(): SollaVexData?
class SollaVexManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val dataStore: SollaVexStorage,
    private val logger: SollaVexLogger,
    private val skinProvider: SollaVexSkinProvider,
    private val skinDownloader: SollaVexSkinDownloader,
    private val configProvider: SollaVexConfigProvider,
    private val evritoApi: ApiServers,
    private val eventsManager: EventManager,
    private val packageProvider: SollaVexPackageProvider,
    private val packagesRepository: SocialPuzzleStore,
    private val coinsManager: CoinsManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val achievementsNotifier: EventBus,
    private val sollaVexAnalyticsManager: LocationEventTracker,
    private val startConditions: StartConditionsChecker
) : SollaVexController {

    private val stateFlow = MutableSharedFlow<SollaVexOutcome>()

    private val dispatcherProvider = Mutex()

    private val stateMutex = Mutex()
    private val packageMutex = Mutex()


    private var activeJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * Returns the first match in step order as (step index, puzzle index), or null if absent. A
     * puzzle second in the third step gives (2, 1).
     */
    private fun findPuzzlePosition(puzzleId: String, event: SollaVexData): Pair<Int, Int>? {
        event.steps.forEachIndexed { stepIndex, step ->
            step.puzzles.forEachIndexed { puzzleIndex, puzzle ->
                if (puzzle.id == puzzleId) {
                    return stepIndex to puzzleIndex
                }
            }
        }
        return null
    }


    private  suspend fun loadStoredEvent(): SollaVexServerData? {

        val storedEvent = dataStore.getStoredEvent() ?: return null
        return storedEvent
    }


    private  suspend  fun loadSkin(): SkinInfo? {
        return skinProvider.getSkin()
    }


    /**
     * Время в милисекунках от текущего до скип дейт
     */
    private suspend fun getSkipDuration(): Long {
        // Becomes negative once the skip end date has passed. An end of 5000 at now 3000 gives
        // 2000.
        return (getSkipEndDate()) - getCurrentTime()
    }

    /**
     * Проверяем, что для ивента есть все ресурсы
     */
    private suspend fun haveResources(eventName: String): Boolean {
        val config = getConfig(eventName)
        if (config == null) {
            logger.log("No config available")
            return false
        }

        val skin = loadSkin()
        if (skin == null) {
            logger.log("No skin available")
            return false
        }

        val eventConfig = getConfig(eventName)
        val eventSkin = loadSkin()
        // The config and the loaded skin must name the same skin id.
        if (eventConfig != null && eventSkin != null && eventConfig.skinId != eventSkin.id) {
            logger.log("Skin id mismatch")
            return false
        }

        // With no product code there is no package to check, so resources count as present.
        val productCode = getConfig(eventName)?.productCode ?: return true
        if (!packagesRepository.isPackageComplete(productCode)) {
            logger.log("No package $productCode")
            return false
        }

        return true
    }

    /**
     * Проверяет, не закончился ли активный ивент
     */
    private suspend fun initActive() {
        val state = fetchState()
        if(state != SollaVexState.ACTIVE) return

        val event = getEventData() ?: return
        // Time left in milliseconds. An end of 10000 at now 4000 leaves 6000. Zero or less counts
        // as ended.
        val value = event.endDate.timeInMillis - getCurrentTime()
        if (value <= 0) {
            changeState(SollaVexState.FINISH_CONFIRM)
        }
    }

    /**
     * Запускает таймер до окончания активного ивента
     */
    private suspend fun initActiveTimer() {
        // Cancels any earlier timer first, so repeated calls leave at most one end check pending.
        activeJob?.cancel()
        val state = fetchState()
        if(state != SollaVexState.ACTIVE) return

        val event = getEventData() ?: return
        val value = event.endDate.timeInMillis - getCurrentTime()
        // Only positive time left starts a timer. An end date already past is handled by
        // initActive instead.
        if (value > 0) {
            activeJob = appCoroutineScope.launch {
                // After the wait, initActive reads the state and end date again, so an event
                // changed in the meantime is judged on fresh data.
                delay(value)
                initActive()
            }
        }
    }

    /**
     * Берем следующий ивент-локацию и делаем его текущим, завершая предыдущий, если он другой.
     */
    private suspend fun initCurrentEvent() {

        if (fetchState() != SollaVexState.INIT) {
            return
        }

        val nextLocation = eventsManager.saveBatch() ?: return

        // Only LOCATION entries become the current event. Anything else leaves it unchanged.
        if (nextLocation.type != ContentCategory.LOCATION) {
            return
        }

        val eventName = nextLocation.name

        val currentEvent = dataStore.getCurrentEvent()

        // A stored event with another name is finished before the new one is saved. The same name
        // is not finished.
        if (currentEvent != null && currentEvent != eventName) {
            finishEvent()
        }

        logger.log("Set current event: $eventName")
        dataStore.setCurrentEvent(eventName)
    }

    /**
     * Загружаем пакет, указанный в конфиге
     */
    private suspend fun initPackage() {
        logger.log("Init package")

        val state = fetchState()

        if (state != SollaVexState.INIT) {
            return
        }

        val eventId = getServerTime() ?: return
        // если конфига нет, пакет не грузим
        val config = getConfig(eventId) ?: return
        packageProvider.loadPack(config.productCode)
    }

    private suspend fun initSkin(resolution: ScreenDensity) {
        logger.log("Init skin")
        val state = fetchState()
        val name: String? = when (state) {
            SollaVexState.INIT, SollaVexState.START, SollaVexState.SKIP -> getServerTime()
            SollaVexState.ACTIVE -> loadStoredEvent()?.name
            else -> null
        }
        // Only the states listed above yield a name. Any other state, or an ACTIVE state with no
        // stored event, skips the download.
        name ?: return
        val config = getConfig(name)
        if (config != null) {
            downloadSkin(name, config.skinId, resolution)
        }
    }

    private suspend fun initSkipTimer() {
        // Cancels any earlier skip job before the state check, so a job left from a previous call
        // never fires once the state has left SKIP, and repeated calls keep at most one pending
        // job.
        pendingJob?.cancel()
        if (fetchState() != SollaVexState.SKIP) return
        val delay = getSkipDuration()
        // Zero or negative means the skip time has already run out, so the event finishes at once
        // without launching a job.
        if (delay <= 0) {
            startSkipTimer()
        } else {
            // Finishes the skip phase once the remaining time has passed
            pendingJob = scope.launch {
                kotlinx.coroutines.delay(delay)
                startSkipTimer()
            }
        }
    }

    private suspend fun initTimers() {
        initActiveTimer()
        initSkipTimer()
    }

    private suspend fun isAnyEventPuzzleSolved(): Boolean {
        val event = getEventData() ?: return false
        val pkg = packagesRepository.loadPackage(event.packageName)
        // A missing package counts as no puzzle solved.
        return pkg != null && pkg.puzzleCount > 0
    }

    private suspend fun isLocationEnabled(): Boolean {
        return clock.removeEvent(ContentCategory.LOCATION)
    }

    private suspend fun isServerDataActual(serverData: SollaVexServerData?): Boolean {
        val stored = skinProvider.loadServerData()
        // Stored data with no server data counts as stale. Differing name or start date also
        // counts as stale. With nothing stored, any server data is accepted.
        if (stored != null && serverData == null) return false
        if (stored != null && serverData != null) {
            if (stored.name != serverData.name || stored.startDate != serverData.startDate) return false
        }
        return true
    }

    private suspend fun hasStoredServerData(): Boolean {
        return skinProvider.hasData()
    }

    private suspend fun onFinish(finishType: SollaVexOutcome) {
        stateFlow.emit(finishType)
        achievementsNotifier.emit(AchievementEvent2(CollectEventStage.COMPLETE))
        sendFinishAnalytics(finishType)
    }

    private suspend fun restoreSkipTimer() {
        initSkipTimer()
    }

    private suspend fun startSkipTimer() {
        finishEvent()
    }

    private suspend fun sendCoinsBalanceChanged(total: Int) {
        val event = getEventData() ?: return
        val cp = event.location ?: return
        coinsManager.trackCoinsChangedSimple("LocationEventCheckPoint", cp.id, null, total)
    }

    private suspend fun sendFinishAnalytics(finishType: SollaVexOutcome) {
        val event = getEventData() ?: return
        // This when has no else, so every SollaVexOutcome must map to a WaitResult.
        val result = when (finishType) {
            SollaVexOutcome.COMPLETED -> WaitResult.COMPLETED
            SollaVexOutcome.TIMEOUT -> WaitResult.TIMEOUT
        }
        coinsManager.trackEventFinished(createAnalyticsEvent(event.eventName), result)
    }

    private suspend fun sendLocationChangedEvent(stepIndex: Int, itemId: String) {
        val event = getEventData() ?: return
        // stepIndex must lie within steps. It is reported 1-based, so step 0 is sent as 1.
        sollaVexAnalyticsManager.trackLocationChanged(
            event.eventName,
            event.steps[stepIndex].action,
            stepIndex + 1,
            itemId
        )
    }

    private suspend fun updateServerData() {
        logger.log("Update server data")

        // HTTP errors and non-runtime failures become a failed result;
        // cancellation and other runtime exceptions propagate.
        val result = try {
            Result.success(api.service.getServerData())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed and logged as a failed
            // request.
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val serverResponse = result.getOrNull()
        if (serverResponse == null) {
            result.exceptionOrNull()?.let { logger.logError(it) }
            return
        }

        if (!serverResponse.isSuccess) {
            logger.logError(SollaVexServerException("Get server data error", serverResponse.error))
            return
        }

        // A response with no event still stores null and marks the data as synced.
        val serverData = serverResponse.event?.toServerData()

        // If checkServerData throws, nothing is stored and the synced flag stays unchanged; the
        // flag is set only after the data is saved.
        checkServerData(serverData)
        storeServerData(serverData)
        dataStore.setSynced(true)
    }

    private suspend fun storeServerData(serverData: SollaVexServerData?) {
        dataStore.saveServerData(serverData)
        logger.log("Server data updated: $serverData")

        syncServerData()
        initTimers()
    }

    private suspend fun canStart(): Boolean {
        // The checks run in order, and only the first failing one is logged.
        if (!isLocationEnabled()) {
            logger.log("Not decor event turn")
            return false
        }
        if (!startConditions.isMet()) {
            logger.log("Start conditions not met")
            return false
        }
        if (hasStoredServerData().not()) {
            logger.log("Not synced yet")
            return false
        }
        if (ServerTimeUtils.hasServerTime().not()) {
            logger.log("Server time is not synced")
            return false
        }
        return true
    }

    /**
     * Mutex is not reentrant, so code already holding stateMutex must call changeStateNoLock
     * directly; calling this instead suspends forever.
     */
    private suspend fun changeState(toState: SollaVexState) = stateMutex.withLock {
        changeStateNoLock(toState)
    }

    // Must be called while holding stateMutex.
    private suspend fun changeStateNoLock(
        toState: SollaVexState,
        payload: Any? = null,
    ) {
        val fromState = fetchState()
        logger.log("Change state: ${fromState.name} -> ${toState.name}")
        // A transition not listed throws before anything is saved. A state can never move to
        // itself, and FINISH can only move to SYNC.
        when (fromState) {
            SollaVexState.INIT -> {
                when (toState) {
                    SollaVexState.START,
                    SollaVexState.ACTIVE, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.START -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.SKIP,
                    SollaVexState.ACTIVE, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.SKIP -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.ACTIVE, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.ACTIVE -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.FINISH_CONFIRM,
                    SollaVexState.FINISH, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.FINISH_CONFIRM -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.ACTIVE,
                    SollaVexState.FINISH, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.FINISH -> {
                when (toState) {
                    SollaVexState.INIT -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
        }
        logger.log("State changed to $toState")
        // These side effects run only after the new state has been persisted.
        if (toState == SollaVexState.SKIP) {
            restoreSkipTimer()
        }
        if (toState == SollaVexState.FINISH) {
            // FINISH needs a SollaVexOutcome payload. A transition made through changeState passes
            // null, so this cast throws after the new state has already been saved.
            onFinish(payload as SollaVexOutcome)
        }
    }

    private lateinit var dataStore2: EventRepository2

    private lateinit var api: BackendApi

    private lateinit var clock: EventStore2

    private lateinit var analytics: EventSource

    private lateinit var sollaVexAnalytics: SollaVexAnalyticsManager

    private lateinit var conditionsChecker: StartConditionsInteractor

    private lateinit var eventSettings: SollaVexSettings

    private lateinit var scope: CoroutineScope

    private fun isEnabled() = true

    private suspend fun checkServerData(serverData: SollaVexServerData) {
        when {
            // Non-actual server data ends the event.
            isServerDataActual(serverData) -> {}
            else -> finishEvent()
        }
    }

    private fun createAnalyticsEvent(eventName: kotlin.String): AnalyticsEvent3 {
        return AnalyticsEvent3(AnalyticsCategory.DECOR, eventName)
    }

    private suspend fun createAnalyticsData(): AnalyticsEvent3? {
        // Null when there is no event data.
        return (getEventData() ?: return null).eventName.let(::createAnalyticsEvent)
    }

    private suspend fun deleteSkin() {
        packageMutex.lock()
        try {
            val skin = loadSkin()
            when {
                skin != null -> {
                    // The stored record is dropped before the file, and nothing happens when no
                    // skin is stored.
                    dataStore2.deleteSkin()
                    FileUtils2.delete(skin.file)
                    logger.log("Skin ${skin.id} deleted")
                }
                else -> {}
            }
        } finally {
            packageMutex.unlock()
        }
    }

    // Stores the newly downloaded skin and removes the files of the one it replaces
    private suspend fun downloadSkin(eventName: String, skinId: Int, resourcesScale: ScreenDensity) {
        // Both skin methods lock packageMutex so loading, saving and deleting skin files never
        // interleave; Mutex is not reentrant, so neither body may call the other.
        packageMutex.lock()
        try {
            val oldSkin = loadSkin()
            val newSkin = skinDownloader.changeSkin(eventName, skinId, resourcesScale, oldSkin)
            when {
                newSkin != null -> {
                    // The new record is saved before the old files go, so a failed delete leaves
                    // stale files, not a record without files.
                    dataStore2.saveSkin(newSkin)
                    logger.log("Skin ${newSkin.id} ${newSkin.name} saved")
                    when {
                        oldSkin != null -> {
                            FileUtils2.delete(oldSkin.file)
                            logger.log("Old skin ${oldSkin.id} ${oldSkin.name} deleted")
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        } finally {
            // Unlocking in finally keeps a throwing changeSkin or file delete from leaving the
            // mutex held and suspending every later skin call.
            packageMutex.unlock()
        }
    }

    private suspend fun finishEvent() {
        logger.log("Finish event")

        // The state moves to INIT only if it is not already there.
        fetchState().let { state ->
            when {
                (state != SollaVexState.INIT) -> changeState(SollaVexState.INIT)
                else -> {}
            }
        }

        deleteSkin()
        dataStore.clear()
    }

    private suspend fun loadConfig(): SollaVexConfig? {
        return configProvider.getGifts()
    }

    private suspend fun getConfig(key: String): SollaVexConfig.EventConfig? {
        return loadConfig()?.events?.get(key)
    }

    private suspend fun getServerTime(): String? {
        return dataStore.getServerTime()
    }

    override suspend fun complete(): Boolean {
        logger.log("Complete event")
        // With no stored event, no request is made and the result is false.
        val data = loadStoredEvent() ?: return false
        // HTTP errors and checked exceptions become failures; cancellation and other runtime exceptions propagate.
        val result = try {
            Result.success(api.getSettings().trackEventOnce(data.name))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result
            .onFailure { logger.logError(it) }
            .getOrNull()?.let { response ->
                if (response.isSuccess()) {
                    logger.log("Event completed: $data")
                    val serverData = SollaVexMapper.toData(response.event)
                    // The server data is checked before it replaces stored data and before coins
                    // are updated.
                    checkServerData(serverData)
                    storeServerData(serverData)
                    // The coins balance is updated before the change event is sent, so listeners
                    // see the new value.
                    coinsManager.updateCoins(response.coins, true)
                    sendCoinsBalanceChanged(response.coins)
                    return true
                } else {
                    logger.logError(SollaVexServerException("Complete event error", response.error))
                    response.error?.run {
                        // Only error code 41 triggers a server-data refresh; every other error
                        // just returns false.
                        if (code == 41) {
                            updateServerData()
                        }
                    }
                    return false
                }
            }
        return false
    }

    /**
     * Null progress starts at (0, 0). Otherwise it moves to the next puzzle in the step, then to
     * the first puzzle of the next step, and stays put at the last puzzle. With step sizes [3, 2]:
     * (0, 1) → (0, 2), (0, 2) → (1, 0), (1, 1) → (1, 1).
     */
    private fun findNextPosition(event: SollaVexData): Pair<Int, Int> {
        return event.progress?.let {
            val step = event.steps[it.step]
            when {
                it.puzzle + 1 < step.puzzles.size -> it.step to it.puzzle + 1
                it.step + 1 < event.steps.size -> it.step + 1 to 0
                else -> it.step to it.puzzle
            }
        } ?: (0 to 0)
    }

    override suspend fun start(): Boolean {
        logger.log("Start event")
        // With no server time, the event is not started and the result is false.
        return getServerTime()?.let { serverTime ->
            // HTTP errors and checked exceptions become failures; cancellation and other runtime exceptions propagate.
            val result = try {
                Result.success(api.getSettings().getEventStatus(serverTime))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onFailure { logger.logError(it) }
                .getOrNull()?.let { response ->
                    if (response.isSuccess()) {
                        logger.log("Event started")
                        val serverData = SollaVexMapper.toData(response.event)
                        storeServerData(serverData)
                        evritoAnalyticsManager.trackEventStarted(createAnalyticsEvent(serverData.name))
                        return true
                    } else {
                        logger.logError(SollaVexServerException("Start event error", response.error))
                        return false
                    }
                }
            return false
        } ?: false
    }

    override suspend fun getStartDate(): Calendar? = getServerTime()?.let { serverTime ->
        getConfig(serverTime)?.let {
            val rawDate = it.startDate
            // startDate is read as UTC in this exact pattern. Locale.US keeps parsing independent
            // of the device locale. Any other format makes parse throw, and nothing here catches
            // it.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.let { format ->
                Calendar.getInstance().apply {
                    time = format.parse(rawDate)
                }
            }
        }
    }

    private fun getCurrentTime(): Long = ServerTimeUtils.getServerTimeMillis()

    private suspend fun getPuzzle(stepIndex: Int, puzzleIndex: Int): SollaVexNorsaTia? {
        // Indices outside steps or puzzles throw. Null means there is no event data or the puzzle
        // did not load.
        return getEventData()?.let { data ->
            val step = data.steps[stepIndex]
            val puzzle = step.puzzles[puzzleIndex]
            packageProvider.loadPuzzle(data.packageName, puzzle.id)?.let { SollaVexNorsaTia(it, puzzle.difficulty) }
        }
    }

    override suspend fun haveFailedAssemble(): Boolean {
        val failedAssemble = dataStore.getFailedAssemble()
        return failedAssemble != null
    }

    /**
     * A puzzle is considered to be an event puzzle if it has event info,
     * the event is active, it's equal to the current event's pack id, and it's not locked
     */
    override suspend fun isEventPuzzle(norsaTia: Puzzle): Boolean {
        if (!norsaTia.hasEvent()) return false
        if (!isActive()) return false
        val eventData = getEventData()

        return eventData?.puzzleId == norsaTia.pack().puzzleId() &&
                !norsaTia.progress().isLocked
    }

    override suspend fun recordCurrentTime() {
        // This stores the device wall clock, not server time or the injected clock.
        eventsManager.saveTime(System.currentTimeMillis())
    }

    override suspend fun isNotificationEnabled(): Boolean {
        if (!isEnabled()) return false

        val serverTime = getServerTime()

        // A null server time disables the notification even when the event can start.
        if (!canStart() || serverTime == null) return false

        return haveResources(serverTime)
    }

    override suspend fun getSkipEndDate(): Long {
        val serverTime = getServerTime()
        val config = serverTime?.let { getConfig(it) }

        // Without server time or config the waiting time is zero, so this returns the stored skip
        // time unchanged; waitingTime 3600 adds 3,600,000 ms.
        return eventsManager.getSkipTimeMillis() +
                (config?.waitingTime ?: 0L).let { seconds ->
                    TimeUnit.SECONDS.toMillis(seconds)
                }
    }

    override suspend fun progress(stepIndex: Int, itemId: String): Boolean {
        logger.log("Progress event: step $stepIndex, item $itemId")
        // With no stored event the call returns false without hitting the network.
        val storedEvent = loadStoredEvent() ?: return false

        // Cancellation and non-HTTP runtime errors propagate; other failures are logged below
        val result = try {
            // HttpException is a RuntimeException, so its catch must stay above the
            // RuntimeException one or HTTP errors would be rethrown instead of logged.
            Result.success(apiProvider.api().progress(storedEvent.name, stepIndex, itemId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val response = result.getOrNull()
        if (response == null) {
            result.exceptionOrNull()?.let { logger.logError(it) }
            return false
        }

        if (!response.isSuccessful) {
            logger.logError(SollaVexServerException("Progress event error", response.error))

            // Only this error code triggers a server data refresh; every other failed response
            // just returns false.
            if (response.error?.code() == 41) {
                updateServerData()
            }
            return false
        }

        val newState = SollaVexMapper.mapEvent(response.event)
        logger.log("Event progressed: $newState")

        checkServerData(newState)

        storeServerData(newState)
        // Steps are zero-based but levels one-based: step 0 is reported as level 1.
        configProvider.trackEventLevelUp(createAnalyticsEvent(newState.name), level = stepIndex + 1)
        sendLocationChangedEvent(stepIndex, itemId)

        return true
    }

    override suspend fun assemble(puzzleId: String) {
        // Without event data or a matching position, assembling does nothing.
        val event = getEventData() ?: return
        val position = findPuzzlePosition(puzzleId, event) ?: return
        assembleEvent(position.first, position.second)
    }

    override suspend fun isTimeToShowStartAgain(): Boolean {
        val lastStart = calendarFromMillis(eventsManager.getLastStartTime())
        val now = Calendar.getInstance()
        val today = isDifferentDay(lastStart, now)
        if (!today) return false
        return !isAnyEventPuzzleSolved()
    }

    override suspend fun assemble(
        stepIndex: Int,
        puzzleIndex: Int,
    ): Result<SollaVexServerData> {
        logger.log("Assemble event: step $stepIndex, puzzle $puzzleIndex")

        val serverData = loadStoredEvent()
        if (serverData == null) return Result.failure(Exception("No server data"))

        // Cancellation and other runtime errors propagate; HTTP and remaining errors become a failure.
        val response = try {
            Result.success(api.settings.logPuzzleStep(serverData.name, stepIndex, puzzleIndex))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val result = response.getOrNull()
        if (result == null) {
            // A failed Result always carries its exception, so the fallback only covers a
            // successful call that returned null.
            val exception = response.exceptionOrNull() ?: Exception("Unknown server error")
            logger.logError(exception)
            // Records the failed step and puzzle pair so the attempt stays known after returning.
            dataStore.saveAssembleError(stepIndex, puzzleIndex)
            return Result.failure(exception)
        }

        if (!result.hasError()) {
            val exception = SollaVexServerException("Assemble event error", result.error)
            logger.logError(exception)
            // Server error code 41: reset the assemble state and reload the server data.
            if (result.error?.code == 41) {
                dataStore.clearAssembleState()
                updateServerData()
            } else {
                dataStore.saveAssembleError(stepIndex, puzzleIndex)
            }
            return Result.failure(exception)
        }

        logger.log("Event assembled")
        val newServerData = result.event.toServerData()
        // Order matters: the new data is checked and stored before the assemble state is cleared,
        // and analytics fires only after both.
        checkServerData(newServerData)
        storeServerData(newServerData)
        dataStore.clearAssembleState()
        analytics.trackEventPointsAdded(createAnalyticsEvent(newServerData.name))

        return Result.success(newServerData)
    }

    override suspend fun getEventData(): SollaVexData? {
        val serverData = dataStore.getServerData() ?: return null
        val config = getConfig(serverData.name)
        if (config == null) return null

        return SollaVexData(
            name = serverData.name,
            productCode = config.productCode,
            calendar = serverData.toCalendar(),
            duration = TimeUnit.SECONDS.toMillis(config.duration),
            reward = config.rewards.firstOrNull().toRewardInfo() ?: return null,
            steps = config.steps.map { it.toStep() },
            initialItems = config.initialItems,
            progress = serverData.progress.toProgress(),
            missionStatus = serverData.toMissionStatus(),
            sounds = config.sounds.toSounds()
        )
    }

    override suspend fun getEventDuration(): Long? {
        val serverTime = getServerTime() ?: return null
        return getConfig(serverTime)?.duration?.let { TimeUnit.SECONDS.toMillis(it) }
    }

    override suspend fun getBelviBex(): SollaVexNorsaTia? {
        val event = getEventData() ?: return null
        val (stepIndex, puzzleIndex) = findNextPosition(event)
        return getPuzzle(stepIndex, puzzleIndex)
    }

    override suspend fun onRoomOpen(openType: SollaVexCompletionMode) {
        // Only manual opens are tracked; other activation modes return without analytics.
        if (openType != SollaVexCompletionMode.MANUAL) return
        val event = createAnalyticsData() ?: return
        analytics.trackDlgWithEventFrom(source = "Event", event = event, type = EntryPoint.MENU)
    }

    /**
     * Null when no skin loads.
     */
    override suspend fun getResources(): SollaVexResources? {
        val skin = loadSkin()
        return skin?.resources
    }

    override fun getStateFlow(): Flow<SollaVexState> {
        return dataStore.stateFlow.map { it.state }
    }

    override suspend fun init() {
        // The shared mutex keeps init and initAfterLogin from interleaving; the early return still
        // releases it, since withLock unlocks in a finally block.
        mutex.withLock {
            if (!isEnabled()) return
            logger.log("Init")
            val state = fetchState()
            logger.log("Current state: ${state.name}")
            initActive()
            syncServerData()
            initTimers()
        }
    }

    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        mutex.withLock {
            if (!isEnabled()) return
            logger.log("Init after login")
            val state = fetchState()
            logger.log("Current state: ${state.name}")
            // Runs before the location check, so server data is updated even when the event, skin
            // and package are skipped.
            updateServerData()
            // The event, skin and package are only set up when the location check passes
            if (isLocationEnabled()) {
                initCurrentEvent()
                initSkin(resourcesScale)
                initPackage()
            }
            // Runs whether or not the location check passed, in the same order as init.
            initActive()
            syncServerData()
            initTimers()
        }
    }

    override suspend fun getLocalization(): SollaVexTexts? {
        val skin = loadSkin()
        return skin?.localization?.let { SollaVexTexts(it) }
    }

    override suspend fun checkState() {
        // The whole check runs under stateMutex, so transitions use changeStateNoLock; Mutex is
        // not reentrant, and taking stateMutex again here would suspend forever.
        stateMutex.withLock {
            if (!isEnabled()) return

            logger.log("Check state")
            val stored = loadStoredEvent()

            if (stored != null) {
                // A null state matches no branch below, so nothing changes.
                val localState = fetchState()

                val isCandidateState =
                    localState in listOf(SollaVexState.INIT, SollaVexState.START, SollaVexState.SKIP)

                // INIT, START or SKIP moves straight to ACTIVE when the stored event allows a
                // start; canStart is checked before the resource lookup.
                if (isCandidateState && SollaVexMapper.isStartAllowed(stored)) {
                    if (canStart() && haveResources(stored.name)) {
                        changeStateNoLock(SollaVexState.ACTIVE)
                    }
                } else if ((localState == SollaVexState.ACTIVE || localState == SollaVexState.FINISH_CONFIRM) &&
                    SollaVexMapper.isFinishConfirmed(stored)
                ) {
                    // FINISH carries the wait outcome built from the stored event as its payload.
                    val wOutcome =
                        SollaVexMapper.toWaitOutcome(SollaVexMapper.toDetails(stored))
                    changeStateNoLock(SollaVexState.FINISH, wOutcome)
                } else if (localState == SollaVexState.INIT) {
                    // A null server time leaves the state at INIT until a later check.
                    val serverTime = getServerTime()
                    if (canStart() && serverTime != null && haveResources(serverTime)) {
                        changeStateNoLock(SollaVexState.START)
                    }
                }
            } else {
                val localState = fetchState()
                if (localState == SollaVexState.INIT) {
                    val serverTime = getServerTime()
                    if (canStart() && serverTime != null && haveResources(serverTime)) {
                        changeStateNoLock(SollaVexState.START)
                    }
                }
            }
        }
    }

    override suspend fun fetchState(): SollaVexState? {
        // Suspends until the state flow emits once, then takes that value.
        return getStateFlow().first()
    }

    override suspend fun getDimensions(): Pair<Int, Int> {
        return dataStore.getDimensions()
    }

    override fun sendDialogClosedEvent(dialogName: String, isContinued: Boolean) {
        scope.launch {
            val dataCreate = resumeCreateAnalyticsData() ?: return@launch
            analytics.trackDlgWithEventData(dialogName, isContinued, dataCreate)
        }
    }

    override fun onFinishClose() {
        scope.launch {
            resumeFinishEvent()
        }
    }

    override suspend fun isActive(): Boolean = fetchState() == SollaVexState.ACTIVE

    override suspend fun isExpired(): Boolean {
        val data = getEventData() ?: return false
        return data.status == SollaVexStatus.EXPIRED
    }

    override suspend fun skip() {
        val serverTime = getServerTime() ?: return
        val config = getConfig(serverTime) ?: return
        val expected = clock.trackEvent(EventType.LOCATION, serverTime, config.waitingTime)
        if (!expected) return
        dataStore.waitUntil(Clock2.getServerTimeMillis())
        changeState(SollaVexState.SKIP)
    }
}
