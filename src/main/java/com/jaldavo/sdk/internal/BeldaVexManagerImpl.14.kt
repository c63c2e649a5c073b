package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.domain.BeldaVexServerException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class BeldaVexManagerImpl : BeldaVexManager {

    private var lastEventName: String? = null
    private lateinit var clock: GameConfigsManager
    private lateinit var eventChecker: StateFlag
    private lateinit var eventFlow: EventFlow<PurchaseResult>
    private lateinit var eventFlow2: StateFlag
    private lateinit var configStore: SkinResolver
    private lateinit var apiProvider: BeldaVexApiProvider
    private lateinit var logger: BeldaVexLogger
    private lateinit var stateStore: StartConditionsInteractor
    private lateinit var repository: BeldaVexStorage
    private lateinit var resourceProvider: PurchaseManager
    private lateinit var downloadingFlag: StateFlag
    private lateinit var scope: CoroutineScope
    private lateinit var timeProvider: ShopRepository

    override suspend fun collectGrandReward(): List<Reward4>? {
        logger.log("Collect grand reward request")
        // When there is no grand reward, the server is never called and the result is null.
        val grandReward = getGrandReward() ?: return null
        // HTTP and other checked failures become a failed result; cancellation and other runtime errors propagate.
        val result = try {
            Result.success(apiProvider.getApi().collectGrandReward(grandReward.id))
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
        if (response != null) {
            val rewards = if (!response.isSuccess) {
                logger.logError(BeldaVexServerException("Collect grand reward error", response.error))
                null
            } else {
                logger.log("Collect grand reward success")
                val serverData = response.data.toServerData()
                saveServerData(serverData)
                updateServerState(serverData)
                sendRewardEvent(
                    serverData.eventName,
                    serverData.progress.track.steps.size,
                    true,
                    grandReward.rewards,
                    serverData.progress.hasTicket,
                    response.rewards,
                    response.staticServer,
                    null
                )
                // The returned list is mapped from the locally read grand reward, not from the
                // rewards in the server response.
                mapRewards(grandReward.rewards)
            }
            // A server-reported failure leaves rewards null. The result is then a success, so the
            // line below logs nothing more and null is returned.
            if (rewards != null) return rewards
        }
        result.exceptionOrNull()?.let { logger.logError(it) }
        return null
    }

    override suspend fun resetStorage() {
        repository.setFlag(false)
    }

    override fun onFinishClose() {
        // This returns before the close finishes. The caller does not wait for the work and is not
        // told if it fails.
        scope.launch {
            internalFinishClose()
        }
    }

    override fun getEvent(): EventFlow<PurchaseResult> = eventFlow

    override suspend fun isActive(): Boolean = getState() == BeldaVexState.ACTIVE

    override suspend fun isExpired(): Boolean {
        val serverData = repository.getServerData()
        // Missing server data counts as not expired.
        return serverData != null && serverData.status() == SeasonStatus.EXPIRED
    }

    override suspend fun getPointsReward(difficulty: Difficulty2): Int {
        val serverData = repository.getServerData() ?: return 0
        // Points are 0 when there is no server data or no points config for the event.
        return getPointsConfig(serverData.eventName)?.let { calculatePoints(difficulty, it) } ?: 0
    }

}
