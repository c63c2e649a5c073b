/*
 * Keeps a locally stored list of personal rewards in step with server data and marks rewards as
 * used. checkBraneVex keeps rewards with the expected action and a known type, then merges them
 * into storage by id, with newer entries replacing older ones. sendAppliedRewardId reports an
 * applied id to the API. Only when the server answers with success is the matching stored reward
 * tracked in analytics and removed. Every step reads the whole list from dataStorage and writes it
 * back whole.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.ApiException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal class BraneVexManagerImpl(
    private val api: ApiClient,
    private val dataStorage: RewardDataStorage,
    private val analyticsManager: AnalyticsManager,
    private val coinsManager: RewardListener,
) : RewardsSource {

    override suspend fun checkBraneVex(rewards: List<RewardDto>) {
        // Rewards with another action or an unknown type are dropped. An empty result still goes
        // to saveBraneVex, which rewrites the stored list unchanged.
        val braneVex = rewards
            .filter { it.action == REWARD_ACTION }
            .mapNotNull { convertReward(it) }
        saveBraneVex(braneVex)
    }

    /**
     * Returns the stored rewards as they are, since an empty stored list is only swapped for
     * another empty list.
     */
    override suspend fun getBraneVexForShown(): List<PersonalReward> = dataStorage.getRewards().takeIf { it.isNotEmpty() } ?: emptyList()

    override suspend fun sendAppliedRewardId(appliedRewardId: Long): OperationResult<Unit> {
        // Cancellation and other runtime errors are rethrown; HTTP and checked errors become a failure.
        val result = try {
            OperationResult.success(api.getSettings().getUsersByIdsString(appliedRewardId.toString()))
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: HttpException) {
            OperationResult.failure(e)
        } catch (runtimeException: RuntimeException) {
            throw runtimeException
        } catch (throwable: Throwable) {
            OperationResult.failure(throwable)
        }
        // Unwraps the response; without one, the call's exception is passed on as the failure.
        val response = result.getOrNull() ?: return OperationResult.failure(result.exceptionOrNull()!!)
        // A response with success set to false becomes an ApiException carrying its error, and the
        // stored reward is left untouched.
        if (!response.success) {
            return OperationResult.failure(ApiException(response.error))
        }
        // Reached only after the server accepted the id, so analytics and local removal never run
        // for a rejected call.
        handleSetClosed(appliedRewardId)
        return OperationResult.success(Unit)
    }

    /**
     * An unknown remote type gives null, which makes convertReward drop that reward.
     */
    private fun parseRewardType(remoteType: String): RewardType? = when (remoteType) {
        REWARD_SUBSCRIPTION -> RewardType.SUBSCRIPTION
        REWARD_COINS -> RewardType.COINS
        REWARD_BOOSTS -> RewardType.BOOSTS_MAGNETS
        REWARD_PACK -> RewardType.PRODUCT
        else -> null
    }

    /**
     * An id that isn't in storage is ignored, with no analytics and no write.
     */
    private suspend fun handleSetClosed(appliedRewardId: Long) {
        val allRewards = dataStorage.getRewards()
        val data = allRewards.firstOrNull { it.id == appliedRewardId }
        if (data != null) {
            sendRewardAnalytics(data)
            // Passes the list already read, so the removal works on the same snapshot that was
            // searched.
            removeReward(data, allRewards)
        }
    }

    private suspend fun removeReward(rewardsData: PersonalReward, allRewards: List<PersonalReward>) {
        val mutableListOfRewards = allRewards.toMutableList()
        // Removes the first element equal to rewardsData; since it came from this list, that
        // stored entry is the one removed.
        mutableListOfRewards.remove(rewardsData)
        dataStorage.saveRewards(mutableListOfRewards)
    }

    private suspend fun saveBraneVex(newRewards: List<PersonalReward>) {
        val existingRewardsList = dataStorage.getRewards()
        // LinkedHashMap keeps first-insertion order while later puts replace the value. For
        // example, stored [A(1), B(2)] plus new [B'(2), C(3)] saves [A, B', C].
        val rewardsMap = LinkedHashMap<Long, PersonalReward>()

        (existingRewardsList + newRewards).forEach { reward ->
            rewardsMap[reward.id] = reward
        }
        dataStorage.saveRewards(rewardsMap.values.toList())
    }

    private fun sendRewardAnalytics(rewardsData: PersonalReward) {
        val packId: String?
        val coinIncrement: String?
        if (rewardsData.type == RewardType.PRODUCT) {
            // For a pack the value is reported as the pack id; for every other type it is reported
            // as the coin increment.
            packId = rewardsData.value
            coinIncrement = null
        } else {
            coinIncrement = rewardsData.value
            packId = null
        }

        val rewardName = when (rewardsData.type) {
            RewardType.COINS -> "Coins"
            RewardType.PRODUCT -> "Pack"
            RewardType.SUBSCRIPTION -> "Subscription"
            RewardType.BOOSTS_MAGNETS -> "Magnet"
        }
        analyticsManager.trackPersonalRewarded(rewardName, coinIncrement, packId)
        // For COINS the value must parse as an Int, or toInt throws NumberFormatException.
        if (rewardsData.type == RewardType.COINS) {
            analyticsManager.trackCoinsChangedSimple(
                FROM_PERSONAL,
                rewardsData.value.toInt(),
                null,
                coinsManager.getBalance(),
            )
        }
    }

    /**
     * The return null inside the type argument leaves the function before any PersonalReward is
     * built.
     */
    private fun convertReward(reward: RewardDto): PersonalReward? {
        return PersonalReward(
            id = reward.id,
            action = reward.action,
            date = reward.date,
            type = parseRewardType(reward.type) ?: return null,
            value = reward.value,
            transactionId = reward.transactionId,
        )
    }

    companion object {
        private const val FROM_PERSONAL = "Personal"

        private const val REWARD_ACTION = "custom_reward"
        private const val REWARD_SUBSCRIPTION = "subscription"
        private const val REWARD_COINS = "coins"
        private const val REWARD_BOOSTS = "boosts_magnets"
        private const val REWARD_PACK = "product"
    }
}
