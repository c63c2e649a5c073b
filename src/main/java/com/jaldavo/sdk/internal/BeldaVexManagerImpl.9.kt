package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexServerException
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.HttpException

class BeldaVexManagerImpl(
    private val scope: CoroutineScope,
    private val repository: BeldaVexDataSource,
    private val logger: Logger,
    private val clock: DateTimeProvider,
    private val timeProvider: TimeProvider,
    private val api: ApiProvider,
    private val resourceProvider: ResourceProvider,
    private val eventChecker: EventChecker,
    private val analytics: BeldaVexAnalytics,
    private val settingsStorage: SettingsStorage,
) : BeldaVexManager {

    private var cachedDialogId: String? = null

    override suspend fun sendDialogOpened(dialogName: String, from: EntryPoint) {
        // Falls back to the repository skin name; no event is sent when both are null.
        val dialogId = getBeldaVexData()?.skinName() ?: repository.getSkinName()
        dialogId?.let { analytics.trackDialogOpened(it, dialogName, from) }
    }

    override fun sendDialogClosed(dialogName: String, isContinue: Boolean) {
        // The caller does not wait for this, and it is dropped if the scope is cancelled.
        scope.launch {
            val dialogId = getBeldaVexData()?.skinName() ?: repository.getSkinName()
            dialogId?.let {
                analytics.trackDialogContinue(
                    dialogId = it,
                    dialogType = dialogName,
                    isContinue = isContinue,
                )
            }
        }
    }

    override suspend fun progress(points: Int, source: SourceType) {
            logger.log("Progress by $points points request")

            when {
                !isActive() -> {
                    logger.log("Progress skipped: event is not active")
                    return
                }

                isExpired() -> {
                    logger.log("Progress skipped: event is not active")
                    return
                }
            }

            val oldData = repository.loadBeldaVexData() ?: return
            // HTTP errors and checked throwables become a failure; other runtime exceptions propagate
            val response = try {
                Result.success(api.getSettings().addEventPoints(oldData.eventId(), points))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            val body = response.getOrNull() ?: run {
                response.exceptionOrNull()?.let { logger.logException(it) }
                return
            }

            if (!body.isSuccess()) {
                logger.logException(
                    BeldaVexServerException("Progress error", body.error())
                )
                return
            }

            logger.log("Progress success")

            val serverData = body.status().toPassStatusInfo()

            checkServerData(serverData)

            // This must be read before updateServerData overwrites the stored step. Otherwise the
            // tracking range below would start past the new step and be empty.
            val previousData = repository
                .loadBeldaVexData()
                ?.progressInfo()
                ?.currentStep() ?: 0

            updateServerData(serverData)

            analytics.trackResourceChanged(
                id = serverData.eventId(),
                resource = points,
                total = serverData.progressInfo().currentPoints(),
                source = source,
            )

            // Step events are sent only when the server returns a season time. Each newly reached
            // step is tracked: old step 2 and server step 5 give steps 3, 4 and 5. If the step did
            // not rise, nothing is sent.
            body.seasonTime()?.toLong()?.let { seasonTime ->
                (previousData + 1..serverData.progressInfo().currentStep()).forEach { stepNumber ->
                    analytics.trackTutorialStep(
                        dialogId = serverData.eventId(),
                        step = stepNumber,
                        total = serverData.progressInfo().stepsCount(),
                        remainingTime = seasonTime,
                    )
                }
            }
    }

    override suspend fun updateActiveState() {
        repository.setBannerShown(true)
    }

    override suspend fun resolveStep(
        points: Int,
        steps: List<BeldaVexStep>,
    ): PointsProgress {
        // Takes the last index whose required points fit, scanning every step, so the list need
        // not be sorted. For required [0, 100, 250] and 150 points, the index is 1. An empty list
        // or no match gives -1.
        val index = steps.indices.findLast { steps[it].requiredPoints() <= points } ?: -1
        return buildProgress(points, index, steps)
    }

    override suspend fun getEndDate(): Calendar? {
        val skin = repository.getSkinName() ?: return null
        val config = getConfig(skin) ?: return null
        return config.toEndCalendar()
    }

    suspend fun onStateChanged(state: GameStage) {
        when (state) {
            GameStage.ACTIVE,
            GameStage.FINISH_CONFIRM,
            GameStage.FINISH,
                -> clearStoredState()
            else -> Unit
        }
    }

    override suspend fun getResources(): BeldaVexResources? {
        return fetchSkin()?.resources()
    }

    /**
     * IDLE maps to ACTIVE, and every other stage maps to IDLE.
     */
    override fun getStateFlow(): Flow<GameStage> =
        repository.getStateFlow().map { state: GameStage ->
            when (state) {
                GameStage.ACTIVE,
                GameStage.FINISH_CONFIRM,
                GameStage.FINISH,
                    -> GameStage.IDLE
                GameStage.IDLE -> GameStage.ACTIVE
            }
        }
}
