package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexServerException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import kotlinx.coroutines.Job

class BeldaVexManagerImpl : BeldaVexManager {

    private lateinit var repository: SkinStore2
    private lateinit var logger: Logger11
    private lateinit var configStore: SkinResolver
    private lateinit var clock: GameConfigsManager
    private lateinit var analytics: ApiClientProvider
    private lateinit var timeProvider: ShopRepository
    private lateinit var resourceProvider: PurchaseManager
    private lateinit var eventFlow2: tH2
    private lateinit var eventChecker: tH2
    private var cachedItems: List<Reward4>? = null
    private var cachedConfig: Job? = null
    private var cachedDialogId: String? = null

    override suspend fun buyPremium(receipt: String, signature: String) {
        logger.log("Buy premium request")
        // Without stored season pass data or its config, the purchase is dropped without logging
        // or emitting anything.
        val localBeldaVex = getBeldaVexData() ?: return

        // HTTP errors and non-runtime throwables become a failure; other runtime exceptions propagate.
        val result = try {
            Result.success(
                analytics.getSettings().verifyPurchaseReceipt(
                    id = localBeldaVex.id,
                    receipt = receipt,
                    signature = signature
                )
            )
        } catch (e: CancellationException) {
            // This CancellationException is a RuntimeException too; rethrowing it keeps coroutine
            // cancellation from being turned into a failure result.
            throw e
        } catch (e: HttpException) {
            // retrofit2.HttpException is itself a RuntimeException, so this branch must stay above
            // the RuntimeException rethrow or HTTP errors would propagate instead of being logged.
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val response = result.getOrNull()
        // A caught failure is only logged; no event is emitted, so callers get no signal.
        if (response == null) {
            result.exceptionOrNull()?.let { error -> logger.logException(error) }
            return
        }

        if (!response.isSuccess) {
            logger.logException(BeldaVexServerException("Buy premium error", response.error))
            event.emit(BeldaVexEvent.ShowLoading)
            return
        }

        logger.log("Buy premium success")
        val passStatus = response.event.toPassStatusInfo()
        checkServerData(passStatus)
        updateServerData(passStatus)

        handleRewards(
            eventName = passStatus.id,
            isPremium = true,
            rewards = localBeldaVex.premiumPassRewards,
            stepIndex = 0,
            hasTicket = passStatus.status.hasTicket,
            rewardsDto = response.rewards,
            staticServer = response.staticServer,
            cardType = null,
        )
        cachedItems = createBackRewards(
            localBeldaVex.premiumPassRewards
        )
        event.emit(BeldaVexEvent.ShowResult)
    }

    /**
     * Null when nothing is stored or no config exists for the stored id.
     */
    override suspend fun getBeldaVexData(): BeldaVexData? {
        val localBeldaVex = repository.loadBeldaVexData() ?: return null
        val adService = getConfig(localBeldaVex.id) ?: return null
        val startTime = adService.toStartCalendar()
        val endTime = adService.toEndCalendar()
        // The step id is its position in the config list, while index is copied from the config,
        // so the two can differ.
        val steps = adService.steps.mapIndexed { index, step ->
            BeldaVexStep(
                id = index,
                index = step.index,
                points = step.points,
                cards = buildCardPair(
                    id = index,
                    cardsConfig = step.cards,
                    serverData = localBeldaVex.status.rewards
                ),
            )
        }

        // An unrecognised status id throws rather than returning null, unlike the missing-data
        // cases.
        val state = CollectionStatus.fromId(localBeldaVex.status.statusId)
            ?: throw IllegalArgumentException("Unknown reward status id: ${localBeldaVex.status.statusId}")
        // Each call overwrites cachedDialogId with the current config's SKU.
        cachedDialogId = adService.goldenTicketSku
        return BeldaVexData(
            id = localBeldaVex.id,
            startTime = startTime,
            endTime = endTime,
            goldenTicketSku = adService.goldenTicketSku,
            step = buildProgress(
                points = localBeldaVex.status.points,
                stepIndex = localBeldaVex.status.stepIndex,
                steps = steps,
            ),
            isPremium = localBeldaVex.status.hasTicket,
            steps = steps,
            collectionStatus = state,
            finalRewards = buildRewards(adService.grandReward),
            premiumPassRewards = buildRewards(adService.goldenTicket.free),
        )
    }

    /**
     * The tutorial is disabled when either the stored data or its config is absent.
     */
    override suspend fun getTutorialModel(): TutorialModel {
        val localBeldaVex = repository.loadBeldaVexData()
        if (localBeldaVex == null) {
            return TutorialModel(
                isTutorialEnabled = false,
                steps = emptyList(),
            )
        }

        return getConfig(localBeldaVex.id)?.let { config -> getTutorialModel(config) }
            ?: TutorialModel(
                isTutorialEnabled = false,
                steps = emptyList(),
            )
    }

}
