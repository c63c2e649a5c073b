package com.jaldavo.sdk.internal

import com.evrito.feature.sollavex.domain.SollaVexServerException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException

internal class SollaVexManagerImpl(
    private val dataStore: SollaVexDataStore,
    private val logger: SollaVexLogger,
    private val resourceLoader: DecorResourceLoader,
    private val assetStorage: DecorAssetStorage,
    private val configSource: SollaVexConfigSource,
    private val api: ApiServices,
    private val userSettings: UserSettings,
    private val timeProvider: TimeProvider,
    private val inventory: Inventory,
    private val analytics: AnalyticsTracker,
    private val rewardService: RewardService,
    private val stateFlow: MutableStateFlow<SollaVexState>,
    private val lock: EventLock,
) : SollaVexManager {

    override suspend fun assemble(
        stepIndex: Int,
        puzzleIndex: Int,
    ): Result<SollaVexData> {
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

    override suspend fun getEventData(): SollaVex? {
        val serverData = dataStore.getServerData() ?: return null
        val config = getConfig(serverData.name)
        if (config == null) return null

        return SollaVex(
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

    override suspend fun getBelviBex(): DecorPuzzle? {
        val event = getEventData() ?: return null
        val (stepIndex, puzzleIndex) = findNextPosition(event)
        return getPuzzle(stepIndex, puzzleIndex)
    }

    override suspend fun onRoomOpen(openType: ActivationMode) {
        // Only manual opens are tracked; other activation modes return without analytics.
        if (openType != ActivationMode.MANUAL) return
        val event = createAnalyticsData() ?: return
        analytics.trackDlgWithEventFrom(source = "Event", event = event, type = EntryPoint.MENU)
    }
}
