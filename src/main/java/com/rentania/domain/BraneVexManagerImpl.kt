/*
 * Keeps custom rewards from server reward lists in local storage and reports each applied one back
 * to the shop server. checkBraneVex drops entries that are not custom rewards or have an unknown
 * type, then merges the rest into storage by id. sendAppliedRewardId calls the server first, and
 * only after a successful response looks the reward up in storage, sends analytics and removes it.
 * Storage is reloaded at each step, so nothing is cached in this class.
 */
package com.rentania.domain

import com.rentania.mpuzzle.android.api.ApiException
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import app.api.dto.RewardDto
import retrofit2.HttpException
import app.rewards.BraneVexData
import app.rewards.BraneVexRepository
import app.rewards.RewardType
import java.util.concurrent.CancellationException

class BraneVexManagerImpl(
    private val evritoApi: ApiServers,
    private val dataStorage: BraneVexStorage,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val coinsManager: CoinsManager
) : BraneVexRepository {

    companion object {
        private const val ACTION_CUSTOM_REWARD = "custom_reward"
        private const val REWARD_TYPE_PRODUCT = "product"
        private const val REWARD_TYPE_COINS = "coins"
        private const val REWARD_TYPE_SUBSCRIPTION = "subscription"
        private const val REWARD_TYPE_BOOSTS_MAGNETS = "boosts_magnets"
    }

    /**
     * Rewards whose type string is not recognised are dropped, because toRewardData returns null
     * for them.
     */
    override suspend fun checkBraneVex(rewards: List<RewardDto>) {
        rewards.filter { rewardsData ->
            rewardsData.action == ACTION_CUSTOM_REWARD
        }.mapNotNull { rewardsData ->
            rewardsData.toRewardData()
        }.run {
            saveBraneVex(this)
        }
    }

    private suspend fun saveBraneVex(newRewards: List<BraneVexData>) {
        // associateBy keeps the last value per id and new rewards come after local ones, so a
        // server copy replaces a stored one with the same id; e.g. local id 5 plus new id 5 leaves
        // only the new entry.
        val localRewards = dataStorage.loadBraneVex()
        (localRewards + newRewards)
            .associateBy { rewardsData -> rewardsData.id }
            .values
            .toList()
            .run {
                dataStorage.saveBraneVex(this)
            }
    }

    override suspend fun getBraneVexForShown(): List<BraneVexData> {
        val rewards = dataStorage.loadBraneVex()

        // Returns the stored list itself, or emptyList() when it is empty.
        return rewards.ifEmpty { emptyList() }
    }

    override suspend fun sendAppliedRewardId(appliedRewardId: Long): Result<Unit> {
        // HTTP and non-runtime errors become failures; cancellation and other runtime errors propagate
        val result = try {
            Result.success(evritoApi.shopServer.rewardGetSetClosed(appliedRewardId.toString()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // mapCatching turns an unsuccessful response into a failure carrying its error; map then
        // runs handleSetClosed only on success, and an exception thrown there is not caught by
        // map.
        return result.mapCatching { response ->
            if (response.isSuccess()) {
                response
            } else {
                throw ApiException(response.error)
            }
        }.map {
            handleSetClosed(appliedRewardId)
        }
    }

    private suspend fun handleSetClosed(appliedRewardId: Long) {
        val allRewards = dataStorage.loadBraneVex()
        val reward = allRewards.find { it.id == appliedRewardId }

        // An id missing from storage sends no analytics and changes nothing, yet the call still
        // returns success.
        reward?.let {
            sendRewardAnalytics(it)
            removeAppliedReward(it, allRewards)
        }
    }

    private suspend fun removeAppliedReward(
        rewardsData: BraneVexData,
        allRewards: List<BraneVexData>
    ) {
        val storedCopy = allRewards.toMutableList()
        // Removes only the first entry equal to the found reward.
        storedCopy.remove(rewardsData)

        dataStorage.saveBraneVex(storedCopy)
    }

    private fun sendRewardAnalytics(rewardsData: BraneVexData) {
        // A PRODUCT value is sent as packId and every other type's value as amount; e.g. COINS
        // with value 100 gives amount 100 and packId null.
        val (pack, magnet) = when (rewardsData.type) {
            RewardType.PRODUCT -> rewardsData.value to null
            else -> null to rewardsData.value
        }

        val rewardType = when (rewardsData.type) {
            RewardType.COINS -> "Coins"
            RewardType.BOOSTS_MAGNETS -> "Magnet"
            RewardType.SUBSCRIPTION -> "Subscription"
            RewardType.PRODUCT -> "Pack"
        }

        evritoAnalyticsManager.sendPersonalRewarded(
            type = rewardType,
            amount = magnet,
            packId = pack
        )

        // Coin rewards also report a balance change, with the value truncated by toInt and the
        // total read from coinsManager at this moment.
        if (rewardsData.type == RewardType.COINS) {
            evritoAnalyticsManager.sendCoinsBalanceChangedEvent(
                action = "Personal",
                amount = rewardsData.value.toInt(),
                packId = null,
                total = coinsManager.coinsCount
            )
        }
    }

    private fun RewardDto.toRewardData(): BraneVexData? {
        val type = toRewardType(type) ?: return null
        return BraneVexData(
            id = id,
            action = action,
            date = date,
            type = type,
            value = value,
            transactionId = transactionId
        )
    }

    /**
     * Any string other than the four constants maps to null, which makes the caller skip that
     * reward.
     */
    private fun toRewardType(remoteType: String): RewardType? {
        return when (remoteType) {
            REWARD_TYPE_PRODUCT -> RewardType.PRODUCT
            REWARD_TYPE_COINS -> RewardType.COINS
            REWARD_TYPE_SUBSCRIPTION -> RewardType.SUBSCRIPTION
            REWARD_TYPE_BOOSTS_MAGNETS -> RewardType.BOOSTS_MAGNETS
            else -> null
        }
    }
}
