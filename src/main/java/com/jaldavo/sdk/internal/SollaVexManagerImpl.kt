/*
 * Coordinates one location event across several sources: server data from the shop API, the remote
 * config, the downloaded skin, the puzzle package and a locally stored state. Lifecycle entry
 * points (init, initAfterLogin, checkState) and server calls (start, progress, assemble, complete,
 * skip) all save what the server returns, then re-run checkState and the timers. Local state
 * changes only through the transition table in changeStateNoLock, under stateMutex. Coroutine jobs
 * on the app scope finish an expired active event or end the skip wait. finishEvent returns the
 * state to INIT, deletes the skin and resets storage.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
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
import achievement.EventType
import app.analytics.AdPlacement
import app.analytics.EventAnalyticsData
import app.analytics.EventOutcome
import app.analytics.RewardCategory
import app.config.SollaVexConfig
import com.evrito.feature.sollavex.data.skin.SkinData
import com.evrito.feature.sollavex.data.skin.SollaVexResources
import com.evrito.feature.sollavex.domain.statusType
import com.evrito.feature.sollavex.domain.toData
import com.evrito.feature.sollavex.domain.toFinishType
import com.evrito.feature.sollavex.domain.isActive
import com.evrito.feature.sollavex.domain.isFinished
import com.evrito.feature.sollavex.domain.startCal
import com.rentania.utils.CalendarUtils
import com.rentania.mpuzzle.android.events.RegularEvent
import com.rentania.utils.FileUtils
import kotlinx.coroutines.flow.filterNotNull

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

    /**
     * Carries finish outcomes, not states: onFinish emits here and getEventFinishedFlow exposes
     * it. With the default MutableSharedFlow settings there is no replay and no buffer, so an
     * outcome emitted while nobody collects is dropped, and a late collector never sees it.
     */
    private val stateFlow = MutableSharedFlow<SollaVexOutcome>()

    /**
     * Serializes init and initAfterLogin, so two startup passes never run their server sync, state
     * checks and timer setup at the same time.
     */
    private val dispatcherProvider = Mutex()

    /**
     * Guards every state transition: changeState and checkState take it before they read and write
     * the stored state. kotlinx Mutex is not reentrant, so code that already holds it must call
     * changeStateNoLock instead of changeState.
     */
    private val stateMutex = Mutex()
    /**
     * Taken by downloadSkin and deleteSkin, so replacing a skin and deleting one never run at the
     * same time on the same stored skin and its directory.
     */
    private val packageMutex = Mutex()


    /**
     * Pending job that wakes up when the active event's end date is reached. initActiveTimer
     * cancels it before it schedules a new one, so at most one such job is kept here.
     */
    private var activeJob: Job? = null
    /**
     * Pending job that ends the skip wait. initSkipTimer cancels it before it reschedules.
     */
    private var pendingJob: Job? = null

    /**
     * Scans steps in order and, within each step, puzzles in order, and returns the first match as
     * (stepIndex, puzzleIndex). For example, an id found as the second puzzle of the third step
     * gives (2, 1). Returns null when no step contains the id.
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

        val storedEvent = dataStore.getServerData() ?: return null
        return storedEvent
    }


    private  suspend  fun loadSkin(): SkinData? {
        return skinProvider.getSkin()
    }


    /**
     * Время в милисекунках от текущего до скип дейт
     */
    private suspend fun getSkipDuration(): Long {
        // Can be negative once the skip end has passed, and initSkipTimer treats that as "end the
        // skip now". Example: end 5_000 ms and now 7_000 ms give -2_000.
        return (getSkipEndDate()) - getCurrentTime()
    }

    /**
     * Проверяем, что для ивента есть все ресурсы
     */
    private suspend fun haveResources(eventName: String): Boolean {
        // Checks run in order and stop at the first failure, which is logged. No config, no stored
        // skin, or a skin whose id differs from the config's skinId each give false.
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
        if (eventConfig != null && eventSkin != null && eventConfig.skinId != eventSkin.id) {
            logger.log("Skin id mismatch")
            return false
        }

        // A config with no productCode passes without any package check. Otherwise the package
        // must already exist in the repository.
        val productCode = getConfig(eventName)?.productCode ?: return true
        if (!packagesRepository.isPackageExistAsync(productCode)) {
            logger.log("No package $productCode")
            return false
        }

        return true
    }

    /**
     * Проверяет, не закончился ли активный ивент
     */
    private suspend fun initActive() {
        // Only an ACTIVE event is checked. Missing event data leaves the state unchanged.
        val state = fetchState()
        if(state != SollaVexState.ACTIVE) return

        val event = getEventData() ?: return
        val value = event.endDate.timeInMillis - getCurrentTime()
        // An end date at or before the current server time moves the event to FINISH_CONFIRM
        // instead of finishing it straight away. ACTIVE allows that transition.
        if (value <= 0) {
            changeState(SollaVexState.FINISH_CONFIRM)
        }
    }

    /**
     * Запускает таймер до окончания активного ивента
     */
    private suspend fun initActiveTimer() {
        // The old job is cancelled even when the state is no longer ACTIVE, so a stale end timer
        // cannot fire after the event has left that state.
        activeJob?.cancel()
        val state = fetchState()
        if(state != SollaVexState.ACTIVE) return

        val event = getEventData() ?: return
        val value = event.endDate.timeInMillis - getCurrentTime()
        if (value > 0) {
            // Sleeps until the end date, then runs initActive, which re-reads the state and moves
            // to FINISH_CONFIRM only if the event is still ACTIVE at that moment.
            activeJob = appCoroutineScope.launch {
                delay(value)
                initActive()
            }
        }
    }

    /**
     * Берем следующий ивент-локацию и делаем его текущим, завершая предыдущий, если он другой.
     */
    private suspend fun initCurrentEvent() {

        // The current event is only replaced while the state is INIT. This keeps a running or
        // skipped event bound to its name.
        if (fetchState() != SollaVexState.INIT) {
            return
        }

        val nextLocation = eventsManager.getCurrentRegularEvent() ?: return

        if (nextLocation.type != RegularEvent.LOCATION) {
            return
        }

        val eventName = nextLocation.name

        val currentEvent = dataStore.getCurrentEvent()

        // When a different location event takes over, finishEvent resets storage first. The new
        // name is written after that reset, so the reset does not erase it.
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

        // getServerTime returns the stored current event name, which is the key used for the
        // config lookup.
        val eventId = getServerTime() ?: return
        // если конфига нет, пакет не грузим
        val config = getConfig(eventId) ?: return
        packageProvider.getPackage(config.productCode)
    }

    private suspend fun initSkin(resolution: ScreenDensity) {
        logger.log("Init skin")
        val state = fetchState()
        // The skin name depends on the state. Before the event runs (INIT, START, SKIP) it is the
        // current event name; while ACTIVE it is the stored server event name. FINISH_CONFIRM and
        // FINISH give null, and then no download happens.
        val name: String? = when (state) {
            SollaVexState.INIT, SollaVexState.START, SollaVexState.SKIP -> getServerTime()
            SollaVexState.ACTIVE -> loadStoredEvent()?.name
            else -> null
        }
        name ?: return
        val config = getConfig(name)
        if (config != null) {
            downloadSkin(name, config.skinId, resolution)
        }
    }

    private suspend fun initSkipTimer() {
        pendingJob?.cancel()
        if (fetchState() != SollaVexState.SKIP) return
        val delay = getSkipDuration()
        // A skip period that has already ended, for example after an app restart, finishes the
        // event at once instead of scheduling a job.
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

    /**
     * The active-end timer and the skip timer each check the state themselves. At most one of them
     * schedules work, because the state cannot be ACTIVE and SKIP at the same time.
     */
    private suspend fun initTimers() {
        initActiveTimer()
        initSkipTimer()
    }

    private suspend fun isAnyEventPuzzleSolved(): Boolean {
        val event = getEventData() ?: return false
        // True only when the event's package exists and has at least one solved puzzle. No event
        // data, or an unknown package, gives false.
        val pkg = packagesRepository.getPackageInfoAsync(event.packageId)
        return pkg != null && pkg.solvedPuzzlesCount > 0
    }

    private suspend fun isLocationEnabled(): Boolean {
        return eventsManager.isEventTurn(RegularEvent.LOCATION)
    }

    private suspend fun isServerDataActual(serverData: SollaVexServerData?): Boolean {
        val stored = dataStore.getServerData()
        // Stored data counts as outdated when the server no longer returns an event, or when the
        // name or start date differ. With nothing stored, any server data is actual. Example:
        // stored "A" with start S and server "A" with start S2 gives false.
        if (stored != null && serverData == null) return false
        if (stored != null && serverData != null) {
            if (stored.name != serverData.name || stored.startDate != serverData.startDate) return false
        }
        return true
    }

    private suspend fun hasStoredServerData(): Boolean {
        // A sync flag that was never written counts as not synced, because only an explicit true
        // passes.
        return dataStore.getIsSynced() == true
    }

    private suspend fun onFinish(finishType: SollaVexOutcome) {
        // The outcome is emitted first, then the achievement is registered and finish analytics
        // are sent. The emit can suspend until collectors take the value.
        stateFlow.emit(finishType)
        achievementsNotifier.registerEvent(AchievementEvent2(EventType.COMPLETE))
        sendFinishAnalytics(finishType)
    }

    private suspend fun restoreSkipTimer() {
        initSkipTimer()
    }

    /**
     * Ending the skip wait finishes the whole event: the state goes back to INIT and storage is
     * reset.
     */
    internal suspend fun startSkipTimer() {
        finishEvent()
    }

    private suspend fun sendCoinsBalanceChanged(total: Int) {
        val event = getEventData() ?: return
        // Reports the event reward value together with the new coin total the server returned.
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent("LocationEventCheckPoint", event.reward.value, null, total)
    }

    private suspend fun sendFinishAnalytics(finishType: SollaVexOutcome) {
        val event = getEventData() ?: return
        // This when has no else, so every SollaVexOutcome must map to a WaitResult.
        val result = when (finishType) {
            SollaVexOutcome.COMPLETED -> EventOutcome.COMPLETED
            SollaVexOutcome.TIMEOUT -> EventOutcome.TIMEOUT
        }
        evritoAnalyticsManager.sendEventFinished(createAnalyticsEvent(event.name), result)
    }

    private suspend fun sendLocationChangedEvent(stepIndex: Int, itemId: String) {
        val event = getEventData() ?: return
        sollaVexAnalyticsManager.sendLocationChanged(
            event.name,
            event.steps[stepIndex].action,
            stepIndex + 1,
            itemId
        )
    }

    internal suspend fun updateServerData() {
        logger.log("Update server data")

        // HTTP errors and non-runtime failures become a failed result;
        // cancellation and other runtime exceptions propagate.
        val result = try {
            // retrofit2.HttpException extends RuntimeException, so its branch must come before the
            // RuntimeException branch, or HTTP errors would be rethrown instead of logged.
            Result.success(evritoApi.shopServer.getSollaVex())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // A failed call is only logged. Stored data, the sync flag and the state stay as they
        // were.
        val serverResponse = result.getOrNull()
        if (serverResponse == null) {
            result.exceptionOrNull()?.let { logger.log(it) }
            return
        }

        if (!serverResponse.isSuccess()) {
            logger.log(SollaVexServerException("Get server data error", serverResponse.error))
            return
        }

        // A response without an event becomes null data. checkServerData then finishes any stored
        // event, and null is saved.
        val serverData = serverResponse.event?.toData()

        // This runs before storing, so a changed or withdrawn event is finished and storage reset
        // before the new data is written. Storing first would let the reset erase the new data.
        checkServerData(serverData)
        storeServerData(serverData)
        // Written only after a successful response has been stored. canStart treats a missing flag
        // as "not synced yet".
        dataStore.setIsSynced(true)
    }

    private suspend fun storeServerData(serverData: SollaVexServerData?) {
        dataStore.setServerData(serverData)
        logger.log("Server data updated: $serverData")

        // Every write of server data is followed by a state check and a timer restart, so the
        // local state follows what the server reports.
        checkState()
        initTimers()
    }

    /**
     * Checks stop at the first failing condition and log it. All four must pass: the location
     * event turn, the first-event start condition, a completed server sync, and a synced server
     * time.
     */
    private suspend fun canStart(): Boolean {
        if (!isLocationEnabled()) {
            logger.log("Not decor event turn")
            return false
        }
        if (!startConditions.isFirstEventMet()) {
            logger.log("Start conditions not met")
            return false
        }
        if (hasStoredServerData().not()) {
            logger.log("Not synced yet")
            return false
        }
        if (ServerTimeUtils.isServerTimeSynced().not()) {
            logger.log("Server time is not synced")
            return false
        }
        return true
    }

    /**
     * Public entry point for transitions. It takes stateMutex, so it must not be called from
     * checkState or from anything else that already holds the lock.
     */
    internal suspend fun changeState(toState: SollaVexState) = stateMutex.withLock {
        changeStateNoLock(toState)
    }

    // Must be called while holding stateMutex.
    private suspend fun changeStateNoLock(
        toState: SollaVexState,
        payload: Any? = null,
    ) {
        // The transition table allows: INIT to START or ACTIVE; START to INIT, SKIP or ACTIVE;
        // SKIP to INIT or ACTIVE; ACTIVE to INIT, FINISH_CONFIRM or FINISH; FINISH_CONFIRM to
        // INIT, ACTIVE or FINISH; FINISH to INIT only. Any other pair, including a state to
        // itself, throws before anything is stored.
        val fromState = fetchState()
        logger.log("Change state: ${fromState.name} -> ${toState.name}")
        when (fromState) {
            SollaVexState.INIT -> {
                when (toState) {
                    SollaVexState.START,
                    SollaVexState.ACTIVE, -> dataStore.setState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.START -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.SKIP,
                    SollaVexState.ACTIVE, -> dataStore.setState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.SKIP -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.ACTIVE, -> dataStore.setState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.ACTIVE -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.FINISH_CONFIRM,
                    SollaVexState.FINISH, -> dataStore.setState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.FINISH_CONFIRM -> {
                when (toState) {
                    SollaVexState.INIT,
                    SollaVexState.ACTIVE,
                    SollaVexState.FINISH, -> dataStore.setState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            SollaVexState.FINISH -> {
                when (toState) {
                    SollaVexState.INIT -> dataStore.setState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
        }
        logger.log("State changed to $toState")
        // Running the restore in its own coroutine lets it take stateMutex after this transition
        // releases it. A skip that has already ended calls finishEvent and then changeState, which
        // would suspend forever if called here while the lock is held.
        if (toState == SollaVexState.SKIP) {
            scope.launch { restoreSkipTimer() }
        }
        if (toState == SollaVexState.FINISH) {
            // FINISH needs a SollaVexOutcome payload. A transition made through changeState passes
            // null, so this cast throws after the new state has already been saved.
            onFinish(payload as SollaVexOutcome)
        }
    }

    /**
     * Read-only aliases for injected dependencies. Each getter returns the same constructor value
     * every time.
     */
    private val dataStore2 get() = skinProvider

    private val api get() = evritoApi.shopServer

    private val analytics get() = evritoAnalyticsManager

    internal val scope get() = appCoroutineScope

    /**
     * Always returns true, so the isEnabled guards in this class never return early.
     */
    private fun isEnabled() = true

    private suspend fun checkServerData(serverData: SollaVexServerData?) {
        when {
            // Data that is still actual keeps the event. Otherwise finishEvent returns the state
            // to INIT, deletes the skin and resets storage.
            isServerDataActual(serverData) -> {}
            else -> finishEvent()
        }
    }

    private fun createAnalyticsEvent(eventName: kotlin.String): EventAnalyticsData {
        return EventAnalyticsData(RewardCategory.DECOR, eventName)
    }

    private suspend fun createAnalyticsData(): EventAnalyticsData? {
        // Gives null when there is no assembled event data, for example when no config matches the
        // stored name.
        return (getEventData() ?: return null).name.let(::createAnalyticsEvent)
    }

    private suspend fun deleteSkin() {
        // lock and unlock in try/finally so the mutex is released even if deleting the directory
        // throws.
        packageMutex.lock()
        try {
            val skin = loadSkin()
            when {
                skin != null -> {
                    dataStore2.deleteSkin()
                    FileUtils.deleteDirectory(skin.directory)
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
        packageMutex.lock()
        try {
            val oldSkin = loadSkin()
            // The current skin is passed to the downloader. A null result keeps the old skin
            // stored and its files in place.
            val newSkin = skinDownloader.download(eventName, skinId, resourcesScale, oldSkin)
            when {
                newSkin != null -> {
                    dataStore2.updateSkin(newSkin)
                    logger.log("Skin ${newSkin.id} saved")
                    when {
                        // The old directory is removed only after the new skin has been saved, so
                        // a stored skin always has its files on disk.
                        oldSkin != null -> {
                            FileUtils.deleteDirectory(oldSkin.directory)
                            logger.log("Old skin ${oldSkin.id} deleted")
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        } finally {
            packageMutex.unlock()
        }
    }

    private suspend fun finishEvent() {
        logger.log("Finish event")

        // The transition happens only from a state other than INIT, because the table rejects INIT
        // to INIT. When the state is already INIT, finishing only cleans up.
        fetchState().let { state ->
            when {
                (state != SollaVexState.INIT) -> changeState(SollaVexState.INIT)
                else -> {}
            }
        }

        // The skin is deleted before storage is reset, while the stored skin record still points
        // to its directory.
        deleteSkin()
        dataStore.reset()
    }

    private suspend fun loadConfig(): SollaVexConfig? {
        return configProvider.getConfig()
    }

    private suspend fun getConfig(key: String): SollaVexConfig.EventConfig? {
        // Null when the config is missing, has no events map, or has no entry for the key.
        return loadConfig()?.events?.get(key)
    }

    private suspend fun getServerTime(): String? {
        // Despite its name, this returns the stored current event name. Callers use it as the
        // config key and as the event id sent to the server.
        return dataStore.getCurrentEvent()
    }

    override suspend fun complete(): Boolean {
        logger.log("Complete event")
        val data = loadStoredEvent() ?: return false
        // HTTP errors and checked exceptions become failures; cancellation and other runtime exceptions propagate.
        val result = try {
            Result.success(api.completeSollaVex(data.name))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failed call is logged and gives false. A successful response stores the new data,
        // updates the server coin total and reports the balance change.
        result
            .onFailure { logger.log(it) }
            .getOrNull()?.let { response ->
                if (response.isSuccess()) {
                    logger.log("Event completed: $data")
                    val serverData = response.event.toData()
                    checkServerData(serverData)
                    storeServerData(serverData)
                    coinsManager.setServerCoins(response.totalCoins, true)
                    sendCoinsBalanceChanged(response.totalCoins)
                    return true
                } else {
                    logger.log(SollaVexServerException("Complete event error", response.error))
                    response.error?.run {
                        // For error code 41 the server data is fetched again before returning
                        // false.
                        if (errorCode == 41) {
                            updateServerData()
                        }
                    }
                    return false
                }
            }
        return false
    }

    private fun findNextPosition(event: SollaVexData): Pair<Int, Int> {
        // Picks the puzzle after the saved progress. Example: progress (0, 2) with three puzzles
        // in step 0 and two steps gives (1, 0); progress (0, 1) gives (0, 2). At the last puzzle
        // of the last step it stays in place. No progress gives (0, 0).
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
        // Returns false when there is no current event name, when the call fails, or when the
        // server reports an error.
        return getServerTime()?.let { serverTime ->
            // HTTP errors and checked exceptions become failures; cancellation and other runtime exceptions propagate.
            val result = try {
                Result.success(api.startSollaVex(serverTime))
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
                .onFailure { logger.log(it) }
                .getOrNull()?.let { response ->
                    if (response.isSuccess()) {
                        logger.log("Event started")
                        val serverData = response.event.toData()
                        // Unlike progress, assemble and complete, the start response is stored
                        // without checkServerData first.
                        storeServerData(serverData)
                        evritoAnalyticsManager.sendEventStarted(createAnalyticsEvent(serverData.name))
                        return true
                    } else {
                        logger.log(SollaVexServerException("Start event error", response.error))
                        return false
                    }
                }
            return false
        } ?: false
    }

    override suspend fun getStartDate(): Calendar? = getServerTime()?.let { serverTime ->
        getConfig(serverTime)?.let {
            val rawDate = it.startDate
            // The config startDate is read as UTC in the pattern yyyy-MM-dd HH:mm:ss. The Calendar
            // then holds that instant in the device's default time zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.let { format ->
                Calendar.getInstance().apply {
                    // SimpleDateFormat.parse throws ParseException when the text does not match
                    // the pattern.
                    time = format.parse(rawDate)
                }
            }
        }
    }

    private fun getCurrentTime(): Long = ServerTimeUtils.getServerTimeMillis()

    /**
     * Out-of-range indices throw from the list lookups. No event data, or a puzzle missing from
     * the package, gives null.
     */
    private suspend fun getPuzzle(stepIndex: Int, puzzleIndex: Int): SollaVexNorsaTia? {
        return getEventData()?.let { data ->
            val step = data.steps[stepIndex]
            val puzzle = step.puzzles[puzzleIndex]
            packageProvider.getPuzzle(data.packageId, puzzle.id)?.let { SollaVexNorsaTia(it, puzzle.difficulty) }
        }
    }

    override suspend fun haveFailedAssemble(): Boolean {
        // Any stored failed position counts, whatever its step and puzzle.
        val failedAssemble = dataStore.getFailedAssemble()
        return failedAssemble != null
    }

    /**
     * A puzzle is considered to be an event puzzle if it has event info,
     * the event is active, it's equal to the current event's pack id, and it's not locked
     */
    override suspend fun isEventPuzzle(norsaTia: Puzzle): Boolean {
        if (!norsaTia.isSollaVex()) return false
        if (!isActive()) return false
        val eventData = getEventData()

        return eventData?.packageId == norsaTia.parent.packageId &&
                norsaTia.isUnlocked
    }

    override suspend fun onStartShow() {
        // Stores device time, not server time. isTimeToShowStartAgain compares it with the
        // device's current date.
        dataStore.setStartShowDate(System.currentTimeMillis())
    }

    override suspend fun isNotificationEnabled(): Boolean {
        if (!isEnabled()) return false

        val serverTime = getServerTime()

        // Needs all three: canStart passes, a current event name exists, and its config, skin and
        // package are present.
        if (!canStart() || serverTime == null) return false

        return haveResources(serverTime)
    }

    override suspend fun getSkipEndDate(): Long {
        val serverTime = getServerTime()
        val config = serverTime?.let { getConfig(it) }

        // The skip end is the saved skip moment plus waitingTime seconds, converted to ms.
        // Example: skip date 1_000_000 and waitingTime 3600 give 4_600_000. Without a config only
        // the skip date is returned.
        return dataStore.getSkipDate() +
                (config?.waitingTime ?: 0L).let { seconds ->
                    TimeUnit.SECONDS.toMillis(seconds)
                }
    }

    override suspend fun progress(stepIndex: Int, itemId: String): Boolean {
        logger.log("Progress event: step $stepIndex, item $itemId")
        val storedEvent = loadStoredEvent() ?: return false

        // Cancellation and non-HTTP runtime errors propagate; other failures are logged below
        val result = try {
            Result.success(api.progressSollaVex(storedEvent.name, stepIndex, itemId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // A failed call is logged and returns false before any stored data changes.
        val response = result.getOrNull()
        if (response == null) {
            result.exceptionOrNull()?.let { logger.log(it) }
            return false
        }

        if (!response.isSuccess()) {
            logger.log(SollaVexServerException("Progress event error", response.error))

            // Error code 41 triggers a full server re-sync. Other server errors are only logged.
            if (response.error?.errorCode == 41) {
                updateServerData()
            }
            return false
        }

        val newState = response.event.toData()
        logger.log("Event progressed: $newState")

        checkServerData(newState)

        storeServerData(newState)
        // The level number is 1-based, so step index 0 is reported as level 1. The
        // location-changed event also reads the step from the event data that was just saved.
        evritoAnalyticsManager.sendCheckpointReachedEvent(createAnalyticsEvent(newState.name), levelNumber = stepIndex + 1)
        sendLocationChangedEvent(stepIndex, itemId)

        return true
    }

    override suspend fun assemble(puzzleId: String) {
        val event = getEventData() ?: return
        // An id that matches no event puzzle is ignored. The Result of the indexed overload is
        // discarded.
        val position = findPuzzlePosition(puzzleId, event) ?: return
        assemble(position.first, position.second)
    }

    override suspend fun isTimeToShowStartAgain(): Boolean {
        // True only when the start screen was last recorded on a different calendar date than
        // today and no event puzzle has been solved yet.
        val lastStart = CalendarUtils.createCalendar(dataStore.getStartShowDate())
        val now = Calendar.getInstance()
        val today = !CalendarUtils.isSameDate(lastStart, now)
        if (!today) return false
        return !isAnyEventPuzzleSolved()
    }

    override suspend fun assemble(
        stepIndex: Int,
        puzzleIndex: Int,
    ): Result<SollaVexServerData> {
        logger.log("Assemble event: step $stepIndex, puzzle $puzzleIndex")

        val serverData = loadStoredEvent()
        // Without stored server data no call is made and nothing is recorded as a failed assemble.
        if (serverData == null) return Result.failure(Exception("No server data"))

        // Cancellation and other runtime errors propagate; HTTP and remaining errors become a failure.
        val response = try {
            Result.success(api.assembleSollaVex(serverData.name, stepIndex, puzzleIndex))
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
            val exception = response.exceptionOrNull() ?: Exception("Unknown server error")
            logger.log(exception)
            // The failed position is kept so haveFailedAssemble and getFailedAssemble can report
            // it for a later retry.
            dataStore.setFailedAssemble(stepIndex, puzzleIndex)
            return Result.failure(exception)
        }

        if (!result.isSuccess()) {
            val exception = SollaVexServerException("Assemble event error", result.error)
            logger.log(exception)
            // Server error code 41: reset the assemble state and reload the server data.
            if (result.error?.errorCode == 41) {
                dataStore.clearFailedAssemble()
                updateServerData()
            } else {
                // Any server error other than 41 records the position as failed, the same as a
                // network failure.
                dataStore.setFailedAssemble(stepIndex, puzzleIndex)
            }
            return Result.failure(exception)
        }

        logger.log("Event assembled")
        val newServerData = result.event.toData()
        checkServerData(newServerData)
        storeServerData(newServerData)
        // A successful assemble clears any earlier failed position, even one for a different
        // puzzle.
        dataStore.clearFailedAssemble()
        analytics.sendPointsAdded(createAnalyticsEvent(newServerData.name))

        return Result.success(newServerData)
    }

    override suspend fun getEventData(): SollaVexData? {
        // Joins the stored server record with the config under its name. It returns null when
        // there is no stored record, no config, or the config lists no rewards. Only the first
        // reward is used.
        val serverData = dataStore.getServerData() ?: return null
        val config = getConfig(serverData.name)
        if (config == null) return null

        return SollaVexData(
            name = serverData.name,
            packageId = config.productCode,
            startDate = serverData.startCal,
            duration = TimeUnit.SECONDS.toMillis(config.duration),
            reward = config.rewards.firstOrNull()?.toData() ?: return null,
            steps = config.steps.map { it.toData() },
            initialItems = config.initialItems,
            progress = serverData.progress.toData(),
            serverDataStatus = serverData.statusType,
            sounds = config.sounds.toData()
        )
    }

    override suspend fun getEventDuration(): Long? {
        val serverTime = getServerTime() ?: return null
        return getConfig(serverTime)?.duration?.let { TimeUnit.SECONDS.toMillis(it) }
    }

    override suspend fun getBelviBex(): SollaVexNorsaTia? {
        val event = getEventData() ?: return null
        // The puzzle at the position after the saved progress.
        val (stepIndex, puzzleIndex) = findNextPosition(event)
        return getPuzzle(stepIndex, puzzleIndex)
    }

    override suspend fun onRoomOpen(openType: SollaVexCompletionMode) {
        // Only manual openings are reported. Other completion modes send no analytics.
        if (openType != SollaVexCompletionMode.MANUAL) return
        val event = createAnalyticsData() ?: return
        analytics.sendEventDialogOpened("Event", event, AdPlacement.MENU)
    }

    override suspend fun getResources(): SollaVexResources? {
        val skin = loadSkin()
        return skin?.resources
    }

    override fun getStateFlow(): Flow<SollaVexState?> {
        // Emits the stored state, or null when none has been saved. fetchState treats null as
        // INIT.
        return dataStore.getStateFlow()
    }

    override suspend fun init() {
        // Takes stateMutex only indirectly, through checkState and the transitions. Those calls
        // run one after another, never nested.
        dispatcherProvider.withLock {
            if (!isEnabled()) return
            logger.log("Init")
            val state = fetchState()
            logger.log("Current state: ${state.name}")
            initActive()
            checkState()
            initTimers()
        }
    }

    override suspend fun initAfterLogin(resourcesScale: ScreenDensity) {
        dispatcherProvider.withLock {
            if (!isEnabled()) return
            logger.log("Init after login")
            val state = fetchState()
            logger.log("Current state: ${state.name}")
            // The server sync runs before the event, skin and package setup, so checkState further
            // down sees the freshly stored data.
            updateServerData()
            // The event, skin and package are only set up when the location check passes
            if (isLocationEnabled()) {
                initCurrentEvent()
                initSkin(resourcesScale)
                initPackage()
            }
            // An active event that ended while the app was closed moves to FINISH_CONFIRM before
            // checkState evaluates the stored data.
            initActive()
            checkState()
            initTimers()
        }
    }

    override suspend fun getLocalization(): SollaVexTexts {
        val skin = loadSkin()
        // Requires a stored skin. With none, the !! throws NullPointerException.
        return SollaVexTexts(skin!!.localization)
    }

    override suspend fun checkState() {
        stateMutex.withLock {
            if (!isEnabled()) return

            logger.log("Check state")
            // Holding stateMutex here means every transition below must go through
            // changeStateNoLock.
            val stored = loadStoredEvent()

            if (stored != null) {
                val localState = fetchState()

                val isCandidateState =
                    localState in listOf(SollaVexState.INIT, SollaVexState.START, SollaVexState.SKIP)

                // A stored event the server reports as active is adopted from INIT, START or SKIP,
                // but only when start conditions and resources pass. Example: local START, server
                // active, everything present gives ACTIVE.
                if (isCandidateState && stored.isActive()) {
                    if (canStart() && haveResources(stored.name)) {
                        changeStateNoLock(SollaVexState.ACTIVE)
                    }
                } else if ((localState == SollaVexState.ACTIVE || localState == SollaVexState.FINISH_CONFIRM) &&
                    stored.isFinished()
                ) {
                    // The finish outcome comes from the server status and becomes the FINISH
                    // payload, which onFinish then emits.
                    val wOutcome =
                        stored.statusType.toFinishType()
                    changeStateNoLock(SollaVexState.FINISH, wOutcome)
                } else if (localState == SollaVexState.INIT) {
                    // INIT with stored data that is neither an active candidate nor finished falls
                    // through to here. It moves to START when the current event is ready.
                    val serverTime = getServerTime()
                    if (canStart() && serverTime != null && haveResources(serverTime)) {
                        changeStateNoLock(SollaVexState.START)
                    }
                }
            } else {
                // Without stored server data the only transition possible is INIT to START.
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

    private suspend fun fetchState(): SollaVexState {
        // Suspends until the state flow emits once, then takes that value; no stored state yet is INIT.
        return getStateFlow().first() ?: SollaVexState.INIT
    }

    override suspend fun getState(): SollaVexState = fetchState()

    /**
     * Exposes the outcome flow without replay, so collectors only see finishes that happen after
     * they subscribe.
     */
    override fun getEventFinishedFlow(): Flow<SollaVexOutcome?> = stateFlow

    override suspend fun getFailedAssemble(): Pair<Int, Int>? {
        return dataStore.getFailedAssemble()
    }

    override fun sendDialogClosedEvent(dialogName: String, isContinued: Boolean) {
        // Fire-and-forget on the app scope. Nothing is sent when there is no event data.
        scope.launch {
            val dataCreate = createAnalyticsData() ?: return@launch
            analytics.sendEventDialogClosed(dialogName, isContinued, dataCreate)
        }
    }

    override fun onFinishClose() {
        // Runs on the app scope so the caller does not suspend while the state is reset, the skin
        // deleted and storage cleared.
        scope.launch {
            finishEvent()
        }
    }

    override suspend fun isActive(): Boolean = fetchState() == SollaVexState.ACTIVE

    override suspend fun isExpired(): Boolean {
        val data = getEventData() ?: return false
        // Reads the server status kept in the assembled event data. No event data counts as not
        // expired.
        return data.serverDataStatus == SollaVexStatus.EXPIRED
    }

    override suspend fun skip() {
        val serverTime = getServerTime() ?: return
        val config = getConfig(serverTime) ?: return
        // The event manager decides whether a skip is allowed. When it refuses, neither the skip
        // date nor the state changes.
        val expected = eventsManager.skip(RegularEvent.LOCATION, serverTime, config.waitingTime)
        if (!expected) return
        // The skip moment uses server time, the same clock as getCurrentTime, which
        // getSkipDuration subtracts from the end date.
        dataStore.setSkipDate(ServerTimeUtils.getServerTimeMillis())
        // Allowed only from START. The SKIP transition then schedules the skip timer.
        changeState(SollaVexState.SKIP)
    }
}
