package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexServerException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal class BeldaVexManagerImpl(
    private val repository: BeldaVexRepository,
    private val logger: BeldaVexLogger,
    private val apiProvider: BeldaVexApiProvider,
    private val analytics4: AnalyticsTracker
) : BeldaVexManager {

    // DOMAIN

    private suspend fun getTutorialModel(config: BeldaVexConfig.EventConfig): TutorialModel {
        val progress = config.tutorial.progress
        val index = progress.stepIndex
        // Example: a premium progress at step 3 highlights "paid_card_3".
        val prefix = if (progress.isPremium) "paid_card_" else "free_card_"

        val steps = listOf(
            TutorialStep(
                id = "step1",
                descriptionId = getLocalization().tutorialStep1,
                arrowDirection = Side.Top,
                tutorialItems = listOf("rewards_list"),
                stepDuration = TutorialStepDuration.StepDuration(5000)
            ),

            TutorialStep(
                id = "step2",
                descriptionId = getLocalization().tutorialStep2,
                arrowDirection = Side.Right,
                tutorialItems = listOf(prefix + index),
                stepDuration = TutorialStepDuration.StepDuration(5000),
                marketingSpotIndex = index
            ),

            TutorialStep(
                id = "step4",
                descriptionId = getLocalization().tutorialStep2,
                arrowDirection = Side.Left,
                tutorialItems = listOf("grand_prize"),
                stepDuration = TutorialStepDuration.StepDuration(5000),
                marketingSpotIndex = 31
            )
        )

        val show = needShowTutorialStep2()

        // When the tutorial is hidden, the step list is empty.
        return TutorialModel(
            show = show,
            steps = if (show) steps else emptyList()
        )
    }


    // API

    override suspend fun start(): Boolean {
        logger.log("Start request")

        // Without a skin name, no request is made and start fails.
        val cardType = repository.getSkinName() ?: return false
        // Cancellation and other runtime errors propagate; HTTP errors and other failures become a failed result
        val result = try {
            val api = apiProvider.api
            Result.success(api.trackEvent(cardType))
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
        // A null response means the call failed; its cause is logged and start reports false.
        if (response == null) {
            result.exceptionOrNull()?.let { logger.logError(it) }
            return false
        }
        if (!response.isSuccess) {
            logger.logError(BeldaVexServerException("Start error", response.error))
            return false
        }

        logger.log("Start success")
        val data = response.data.toPassStatusInfo()
        updateServerData(data)

        // The event is tracked only after the server data has been stored.
        analytics4.trackEvent(data.eventName)
        return true
    }

    override fun setTutorial(tutorial: BeldaVexTutorial) {
        analytics4.trackTutorial(tutorial = tutorial)
    }

    override suspend fun collect(step: Int, isPremium: Boolean): List<Reward4>? {
        logger.log("Collect reward $step ${if (isPremium) "premium" else "free"} request")

        // Without cached season pass data, collect returns null before any request.
        val beldaVexData = getBeldaVexData() ?: return null
        // Cancellation and other runtime errors propagate; HTTP errors and other failures become a failed result
        val result = try {
            val api = apiProvider.api
            val eventName = beldaVexData.eventName
            Result.success(api.logEventStep(eventName, step, isPremium))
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
            return null
        }
        if (!response.isSuccess) {
            logger.logError(BeldaVexServerException("Collect reward error", response.error))
            return null
        }

        logger.log("Collect reward success")
        val data = response.data.toPassStatusInfo()
        checkServerData(data)
        updateServerData(data)

        // beldaVexData was read before updateServerData, so the rewards come from the
        // pre-collect data. step must be a valid index into steps; the server call has already
        // succeeded by this point.
        val beldaVexStep = beldaVexData.steps[step].cards
        val card = if (isPremium) beldaVexStep.premium else beldaVexStep.free
        val rewards = card.rewards

        handleRewards(
            eventName = data.eventName,
            stepIndex = step,
            isPremium = isPremium,
            rewards = rewards,
            hasTicket = data.status.hasTicket,
            rewardsDto = response.rewards,
            staticServer = response.staticServer,
            cardType = card.cardType
        )

        return createBackRewards(rewards)
    }

}
