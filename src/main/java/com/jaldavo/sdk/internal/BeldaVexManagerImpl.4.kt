package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexServerException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope

class BeldaVexManagerImpl(
    private val scope: CoroutineScope,
    private val repository: BeldaVexDataSource,
    private val logger: Logger11,
    private val configStore: SkinResolver,
    private val clock: GameConfigsManager,
    private val stateStore: StartConditionsInteractor,
    private val api: ServerApi,
    private val logger2: BoostsManager,
    private val configProvider: TalmeTroManager,
    private val timeProvider: ShopRepository,
    private val resourceProvider: DownloadManager,
    private val analytics4: AnalyticsTracker,
) : BeldaVexManager {

    private suspend fun sendEventFinished() {
        val eventServerData = repository.loadBeldaVexData() ?: return
        // Any status other than COMPLETED is reported as a timeout.
        if (eventServerData.toStatus() != PassStatus.COMPLETED) {
            getEvent().emit(BeldaVexEvent.EventStatusChanged(EventStatus.TIMEOUT))
            analytics4.trackEventWithReason(
                eventName = eventServerData.getEventName(),
                waitResult = WaitResult.TIMEOUT
            )
        } else {
            getEvent().emit(BeldaVexEvent.EventStatusChanged(EventStatus.COMPLETED))
            analytics4.trackEventWithReason(
                eventName = eventServerData.getEventName(),
                waitResult = WaitResult.COMPLETED
            )
        }
    }

    private suspend fun updateFromServer() {
        logger.log("Update server data request")
        // CancellationException is rethrown so coroutine cancellation is not swallowed.
        // HttpException extends RuntimeException, so it must stay above the RuntimeException
        // clause. HTTP and checked failures are logged and end the update; other runtime errors
        // propagate.
        val serverDataResponse = try {
            api.getSettings().fetchPlayerStats()
        } catch (e: CancellationException) {
            throw e
        } catch (exception: HttpException) {
            logger.logException(exception)
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            logger.logException(e)
            null
        } ?: return

        if (serverDataResponse.isSuccessful()) {

            val eventName = nullIfEmpty(serverDataResponse.getEventName())

            val eventData = serverDataResponse.getEventData()?.toPassStatusInfo()

            val status = fetchState()

            if (status == GameStage.INIT || fetchState() == GameStage.START) {
                val currentSkin = repository.getSkinName()
                // Finish the stored event when the server no longer offers any event.
                if (currentSkin != null && eventName == null && eventData == null) {
                    finishEvent()
                }
                // Finish it also when the server now names a different event.
                if (currentSkin != null && eventName != null && currentSkin != eventName) {
                    finishEvent()
                }
            }

            // Saved only after the comparisons above, which need the previous name.
            repository.setSkinName(eventName)
            logger.log("Available event name updated: $eventName")
            checkServerData(eventData)
            updateServerData(eventData)
            repository.setVibrationEnabled(true)
        } else {
            logger.logException(
                BeldaVexServerException("Get server data error", serverDataResponse.getErrorMessage())
            )

        }
    }

    private suspend fun updateServerData(serverData: PassStatusInfo?) {
        repository.saveBeldaVexData(serverData)
        logger.log("Server data updated: $serverData")
        refreshState()
        initFinishTimer()
    }

    private fun getCardValue(type: RewardType, cardConfig: BeldaVexConfig.CardConfig): String {
        return when (type) {
            // Reads only the first reward; an empty reward list throws.
            RewardType.COINS, RewardType.MAGNETS -> cardConfig.getRewards()[0].getValue()
            RewardType.MULTIPLIER -> {
                val gson = GsonFactory.createGson()
                val multiplierValue =
                    gson.fromJson(cardConfig.getRewards()[0].getValue(), MultiplierValue::class.java)
                // The duration is in minutes and is truncated to whole hours, e.g. 90 becomes "1".
                val hours = TimeUnit.MINUTES.toHours(multiplierValue.getDuration())
                hours.toString()
            }
            else -> "1"
        }
    }

    private fun buildProgress(
        currentPoints: Int,
        currentStepIndex: Int,
        steps: List<BeldaVexStep>,
    ): PointsProgress {
        val nextStepIndex: Int
        val pointsForLevel: Int
        val nextStepCost: Int

        // The last step has no next one, so it is reported as fully reached.
        if (currentStepIndex == steps.lastIndex) {
            nextStepIndex = currentStepIndex
            // Needs at least two steps, because the previous step's points are read.
            pointsForLevel = steps[currentStepIndex].getPoints() - steps[currentStepIndex - 1].getPoints()
            nextStepCost = pointsForLevel
        } else {
            nextStepIndex = currentStepIndex + 1
            // Example: step points [0, 100, 250], index 1, 160 points gives next index 2, 150 per
            // level, 60 earned, progress 0.4 and line offset 1/3.
            pointsForLevel = steps[nextStepIndex].getPoints() - steps[currentStepIndex].getPoints()
            nextStepCost = currentPoints - steps[currentStepIndex].getPoints()
        }

        val progress = nextStepCost.toFloat() / pointsForLevel

        val showLineLength = 1F / steps.size.toFloat()

        val showLineOffset =
            if (currentStepIndex == steps.lastIndex) 1F else showLineLength * (currentStepIndex)

        return PointsProgress(
            currentPoints,
            currentStepIndex,
            nextStepIndex,
            pointsForLevel,
            nextStepCost,
            progress,
            showLineOffset
        )
    }

    private suspend fun canStart(): Boolean {
        // All three checks must pass, and the first one that fails is logged.
        if (!stateStore.isMet()) {
            logger.log("Start conditions not met")
            return false
        }

        if (!repository.isSoundEnabled()) {
            logger.log("Not synced yet")
            return false
        }

        if (!ServerTimeUtils.hasServerTime()) {
            logger.log("Server time is not synced")
            return false
        }

        return true
    }
}
