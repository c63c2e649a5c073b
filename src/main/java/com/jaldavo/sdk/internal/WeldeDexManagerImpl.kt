/*
 * Holds the pending comeback rewards, claims them on the shop server and applies them on the
 * device. checkRewards stores the server's candidate rewards, and rewardsFlow reads them back as
 * domain rewards, dropping any entity that cannot be mapped. addRewards claims rewards by id. Only
 * after the server reports success does it remove those rewards from the data store, send
 * analytics and hand each reward to the manager that owns its type. The data store is the only
 * state shared between these paths, so a failed claim leaves the stored rewards untouched.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.rentania.utils.analytics.RewardedVideoPlacement
import app.api.dto.BaseResponse
import app.api.dto.RewardDto
import com.evrito.api.ApiServers
import com.evrito.feature.weldedex.data.MultiplierValue
import com.evrito.feature.weldedex.data.RewardType
import com.evrito.feature.weldedex.data.WeldeDexDataStore
import com.evrito.feature.weldedex.data.WeldeDexReward
import com.evrito.feature.weldedex.domain.WeldeDexAnalytics
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import com.evrito.feature.weldedex.domain.toWeldeDexReward
import com.evrito.feature.weldedex.domain.toWeldeDexRewardEntity
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.talmetro.TalmeTro
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager

internal class WeldeDexManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val dataStorage: WeldeDexDataStore,
    private val api: ApiServers,
    private val weldeDexAnalytics: WeldeDexAnalytics,
    private val subscribeManager: SubscribeManager,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val talmeTroManager: TalmeTroManager,
    private val billingSystem: BillingSystem,
    private val downloadManager: PackDownloadManager3,
) : WeldeDexRepository {
    /**
     * Used only by syncReward, to parse the JSON value of a MULTIPLIER reward.
     */
    private val gson = GsonFactory.createGson()

    override val rewardsFlow = dataStorage.rewardsFlow.map {
        it.mapNotNull { it.toWeldeDexReward() }
    }

    override suspend fun checkRewards(rewards: List<RewardDto>) {
        // Returning-user rewards take priority. For a list with one returning_user reward and two
        // churn_offer rewards, only the returning_user one is saved. If neither action is present,
        // an empty list is saved.
        val actual = rewards.filter { it.action == RETURNING_USER_ACTION }.ifEmpty {
            rewards.filter { it.action == CHURN_OFFER_ACTION }
        }
        dataStorage.saveRewards(actual.map { it.toWeldeDexRewardEntity() })
    }

    override suspend fun addRewards(ids: List<Long>): Result<BaseResponse> {
        // For example, ids [3, 7] are sent as "3,7".
        val joinedIds = ids.joinToString(separator = ",")
        // Only HTTP errors and non-runtime throwables become a failed result; other runtime errors propagate
        val result = try {
            Result.success(api.shopServer.rewardAddScheduled(joinedIds))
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
        // On an exception or a response that is not a success, the result is returned as is and
        // the stored rewards stay unchanged.
        if (userInfoResponse == null || !userInfoResponse.isSuccess()) return result
        val rewards = dataStorage.getRewards()
        // Ids that match no stored reward are simply ignored.
        val processed = rewards.filter { it.id in ids }
        // Kotlin's list minus drops every element found in processed, so the rewards saved back
        // are the ones that were not claimed.
        val filtered = rewards - processed
        dataStorage.saveRewards(filtered)
        val rewardItems = processed.mapNotNull { it.toWeldeDexReward() }
        // The server totals from the response become the new balances reported with each coin or
        // magnet change.
        applyRewards(rewardItems, userInfoResponse.total.coins, userInfoResponse.total.magnets)
        // Syncing runs after analytics, one call per mapped reward.
        rewardItems.forEach { syncReward(it) }
        return result
    }

    private suspend fun applyRewards(rewards: List<WeldeDexReward>, totalCoins: Int, totalMagnets: Int) {
        if (rewards.isEmpty()) return
        // The action of the first reward sets the trigger and source for the whole batch. Any
        // action other than the two known ones throws IllegalStateException.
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
        weldeDexAnalytics.sendWeldeDexRewardReceived(rewards, triggerType)
        // Only the first COINS reward in the batch is reported, and the same holds for MAGNETS
        // below.
        rewards.find { it.type == RewardType.COINS }?.also {
            weldeDexAnalytics.sendCoinsBalanceChanged(
                it.value.toInt(),
                totalCoins,
                source
            )
        }
        rewards.find { it.type == RewardType.MAGNETS }?.also {
            weldeDexAnalytics.sendMagnetsBalanceChanged(
                it.value.toInt(),
                totalMagnets,
                source
            )
        }
    }

    private suspend fun syncReward(reward: WeldeDexReward) {
        when (reward.type) {
            RewardType.MULTIPLIER -> {
                // The value holds MultiplierValue JSON. Its duration is in minutes, so 30 becomes
                // 1,800,000 ms.
                val multiplierValue = gson.fromJson(reward.value, MultiplierValue::class.java)
                talmeTroManager.addMultiplier(
                    TalmeTro(
                        multiplierValue.ratio,
                        TimeUnit.MINUTES.toMillis(multiplierValue.duration),
                    ),
                    RewardedVideoPlacement.OUTGOING_REWARD
                )
            }

            // Magnet and subscription syncs are launched in the app scope without being awaited,
            // while coin sync and product preparation are called directly.
            RewardType.MAGNETS -> appCoroutineScope.launch { boostsManager.sync() }
            RewardType.COINS -> coinsManager.syncWithServer()
            RewardType.SUBSCRIPTION -> appCoroutineScope.launch { subscribeManager.syncRemoteSubscription() }
            RewardType.PRODUCT -> downloadManager.prepareDownloadPackage(
                billingSystem,
                PrepareInfoGenerator.generatePurchasePrepareInfo(reward.value, BillingHelper.PurchaseType.FREE)
            )
        }
    }

    companion object {
        /**
         * These are compared with the action of each reward.
         */
        private const val RETURNING_USER_ACTION = "returning_user"
        private const val CHURN_OFFER_ACTION = "churn_offer"

        private const val REWARD_SOURCE_OFFER = "OutgoingRewardAI"
        private const val REWARD_SOURCE_RESUME = "ReturnReward"

        /**
         * The offer trigger type uses the same string as the offer reward source.
         */
        private const val TRIGGER_TYPE_OFFER = "OutgoingRewardAI"
        private const val TRIGGER_TYPE_RESUME = "Auto"
    }
}
