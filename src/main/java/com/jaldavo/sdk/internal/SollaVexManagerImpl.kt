package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex

// Members used below and declared in the rest of the class:
// suspend fun getSkipEndDate(): Long
// fun getCurrentTime(): Long
// suspend fun getConfig(eventName: String): SollaVexConfig.EventConfig?
// suspend fun getServerTime(): String?
// suspend fun changeState(newState: EventState)
// suspend fun finishEvent()
// suspend fun fetchState(): EventState
// suspend fun getEventData(): SollaVex?
class SollaVexManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val dataStore: SollaVexStore,
    private val logger: Logger26,
    private val skinProvider: EventRepository2,
    private val skinDownloader: SkinChanger2,
    private val configProvider: RewardLoader,
    private val evritoApi: ServerApi,
    private val eventsManager: EventStore2,
    private val packageProvider: PuzzlePackRepository,
    private val packagesRepository: PuzzleRepository3,
    private val coinsManager: RewardListener5,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val achievementsNotifier: EventSource,
    private val sollaVexAnalyticsManager: SollaVexAnalyticsManager,
    private val startConditions: StartConditionsInteractor
) : SollaVexManager {

    private val stateFlow = MutableSharedFlow<WaitOutcome>()

    private val dispatcherProvider = Mutex()

    private val stateMutex = Mutex()
    private val packageMutex = Mutex()


    private var activeJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * Returns the first match in step order as (step index, puzzle index), or null if absent. A
     * puzzle second in the third step gives (2, 1).
     */
    private fun findPuzzlePosition(puzzleId: String, event: SollaVex): Pair<Int, Int>? {
        event.steps.forEachIndexed { stepIndex, step ->
            step.puzzles.forEachIndexed { puzzleIndex, puzzle ->
                if (puzzle.id == puzzleId) {
                    return stepIndex to puzzleIndex
                }
            }
        }
        return null
    }


    private  suspend fun loadStoredEvent(): SollaVexData? {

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
        if(state != EventState.ACTIVE) return

        val event = getEventData() ?: return
        // Time left in milliseconds. An end of 10000 at now 4000 leaves 6000. Zero or less counts
        // as ended.
        val value = event.endDate.timeInMillis - getCurrentTime()
        if (value <= 0) {
            changeState(EventState.FINISH_CONFIRM)
        }
    }

    /**
     * Запускает таймер до окончания активного ивента
     */
    private suspend fun initActiveTimer() {
        // Cancels any earlier timer first, so repeated calls leave at most one end check pending.
        activeJob?.cancel()
        val state = fetchState()
        if(state != EventState.ACTIVE) return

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

        if (fetchState() != EventState.INIT) {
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

        if (state != EventState.INIT) {
            return
        }

        val eventId = getServerTime() ?: return
        // если конфига нет, пакет не грузим
        val config = getConfig(eventId) ?: return
        packageProvider.loadPack(config.productCode)
    }


}
