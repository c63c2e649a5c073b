package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.rentania.utils.analytics.RewardedVideoPlacement

internal class WeldeDexManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val dataStorage: DataStorage,
    private val api: RemoteApi,
    private val weldeDexAnalytics: RewardHandler,
    private val subscribeManager: SubscribeManager,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val talmeTroManager: TalmeTroManager,
    private val billingSystem: BillingSystem,
    private val downloadManager: PurchaseManager,
) : RewardsRepository {
    private val gson = GsonFactory.createGson()

    /**
     * Stored rewards whose toRewardItem() returns null are left out of the emitted list.
     */
    override fun getRewardsFlow() = dataStorage.observeRewards().map {
        it.mapNotNull { it.toRewardItem() }
    }

    override suspend fun checkRewards(rewards: List<RewardDto>) {
        // Returning-user rewards take priority: churn offers are stored only when there is no
        // returning-user reward, and every other action is dropped.
        val actual = rewards.filter { it.action == RETURNING_USER_ACTION }.ifEmpty {
            rewards.filter { it.action == CHURN_OFFER_ACTION }
        }
        dataStorage.storeRewards(actual.map { it.toStorageItem() })
    }

    override suspend fun addRewards(ids: List<Long>): Result<ApiResponse> {
        // For example, ids [3, 7] are sent as "3,7".
        val joinedIds = ids.joinToString(separator = ",")
        // Only HTTP errors and non-runtime throwables become a failed result; other runtime errors propagate
        val result = try {
            Result.success(api.usersApi.getUsersInfo(joinedIds))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val userInfoResponse = result.getOrNull()
        // On a failed or invalid response, stored rewards stay untouched so the same ids can be
        // claimed again.
        if (userInfoResponse == null || !userInfoResponse.isValid()) return result
        val rewards = dataStorage.loadRewards()
        // Processed rewards are removed from storage before they are applied.
        val processed = rewards.filter { it.requestId in ids }
        val filtered = rewards - processed
        dataStorage.storeRewards(filtered)
        val rewardItems = processed.mapNotNull { it.toRewardItem() }
        applyRewards(rewardItems, userInfoResponse.totals.coins, userInfoResponse.totals.magnets)
        rewardItems.forEach { syncReward(it) }
        return result
    }

    private suspend fun applyRewards(rewards: List<ReturnReward>, totalCoins: Int, totalMagnets: Int) {
        if (rewards.isEmpty()) return
        // The first reward's action sets the trigger and source for the whole batch. An unknown
        // action throws IllegalStateException.
        val action = rewards.first().action
        val triggerType = when (action) {
            CHURN_OFFER_ACTION -> TRIGGER_TYPE_OFFER
            RETURNING_USER_ACTION -> TRIGGER_TYPE_RESUME
            else -> error("Unknown reward action: $action")
        }
        val source = when (action) {
            CHURN_OFFER_ACTION -> REWARD_SOURCE_OFFER
            RETURNING_USER_ACTION -> REWARD_SOURCE_RESUME
            else -> error("Unknown reward action: $action")
        }
        weldeDexAnalytics.showRewards(rewards, triggerType)
        // Only the first COINS reward and the first MAGNETS reward are reported.
        rewards.find { it.type == RewardType.COINS }?.also {
            weldeDexAnalytics.reportReward(
                it.value.toInt(),
                totalCoins,
                source
            )
        }
        rewards.find { it.type == RewardType.MAGNETS }?.also {
            weldeDexAnalytics.grantReward(
                it.value.toInt(),
                totalMagnets,
                source
            )
        }
    }

    private suspend fun syncReward(reward: ReturnReward) {
        when (reward.type) {
            RewardType.MULTIPLIER -> {
                // The reward value holds JSON. Its duration is in minutes, so 5 becomes 300000 ms.
                val multiplierValue = gson.fromJson(reward.value, MultiplierValue::class.java)
                talmeTroManager.applyTransition(
                    TalmeTro(
                        multiplierValue.ratio,
                        TimeUnit.MINUTES.toMillis(multiplierValue.duration),
                    ),
                    RewardedVideoPlacement.OUTGOING_REWARD
                )
            }

            // This refresh runs in appCoroutineScope, so addRewards does not wait for it.
            RewardType.MAGNETS -> appCoroutineScope.launch { boostsManager.refresh() }
            RewardType.COINS -> coinsManager.refresh()
            RewardType.SUBSCRIPTION -> appCoroutineScope.launch { subscribeManager.refresh() }
            RewardType.PRODUCT -> downloadManager.purchase(
                billingSystem,
                DownloadRequestFactory.create(reward.value, Offers.AccessType.FREE)
            )
        }
    }

    companion object {
        private const val RETURNING_USER_ACTION = "returning_user"
        private const val CHURN_OFFER_ACTION = "churn_offer"

        private const val REWARD_SOURCE_OFFER = "OutgoingRewardAI"
        private const val REWARD_SOURCE_RESUME = "ReturnReward"

        private const val TRIGGER_TYPE_OFFER = "OutgoingRewardAI"
        private const val TRIGGER_TYPE_RESUME = "Auto"
    }
}
