package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.ApiException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * Implementation of [ReferralManager] interface.
 *
 * The referral feature is always enabled: [isReferralEnabled] returns true.
 */
internal class ReferralManagerImpl(
    private val evritoApi: ServerApi,
    private val dataStorage: TournamentProgressStore,
    private val coinsManager: CoinsManager,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val levelManager: LevelManager,
    private val loginData: DevicePreferences,
    private val referralAnalyticsManager: WelcomeListener,
    private val missionsNotifier: EventBus3,
) : ReferralManager {
    companion object {
        /**
         * The market id is appended as-is to form the referral link.
         */
        private const val BASE_URL = "https://invite.example/referral?marketid="

        private const val LOG_EVENT_ID = 1_000

        /**
         * Level offsets, added to the start level, at which the invite friends popup is shown automatically.
         */
        private val REWARD_LEVELS = intArrayOf(0, 2, 5, 10)
    }

    /**
     * This function checks if the referral feature is enabled and then saves the affiliate market ID.
     * It also confirms the affiliate ID and sends an analytics event to open a link.
     *
     * @param affiliateMarketId The affiliate market ID to be saved. If null, the function does nothing.
     */
    override suspend fun saveAffiliateMarketId(affiliateMarketId: String?) {
        if (!isReferralEnabled()) return

        // A null id returns before anything is stored, confirmed or logged.
        affiliateMarketId ?: return
        // The id must be stored first, because confirmAffiliateId reads it back from dataStorage
        // rather than taking it as a parameter.
        dataStorage.saveMarketId(affiliateMarketId)
        confirmAffiliateId()
        referralAnalyticsManager.onOpenLink(BASE_URL + affiliateMarketId)
    }

    /**
     * This function updates the level for which popups for invite friends will be auto-displayed, based on the current level.
     * It retrieves the current level count from the level manager and saves it as the last level to show the invite friends popup.
     */
    override suspend fun updateAutoShowInviteFriendsPopupLevel() {
        val currentLevel = levelManager.getLevelCount()
        // Saving the current level marks every threshold up to it as already shown.
        dataStorage.saveLastLevel(currentLevel)
    }

    override suspend fun referralPopupDataForShow(): ReferralPopupData? {
        if (!isReferralEnabled()) return null
        val savedRewardsInfo = dataStorage.getRewardsInfo()
        // Pending earned rewards take priority over the invitation popup. Zero earned coins fall
        // through to the invitation check.
        if (savedRewardsInfo != null && savedRewardsInfo.earnedCoins > 0) {
            return ReferralPopupData(RewardType.REWARD, savedRewardsInfo)
        }
        return if (isNeedAutoShowInviteFriendsPopup())
            ReferralPopupData(RewardType.INVITATION, null, MenuScreen.Auto)
        else null
    }

    /**
     * Save the received rewards and total coins in the appropriate places.
     *
     * - If the referral is not enabled, do nothing.
     * - Filter the reward list to retain only invitational coin rewards.
     * - Adds a total amount of received awards and their IDs to the data storage.
     */
    override suspend fun saveReceivedRewards(rewards: List<RewardDto>, totalCoins: Int) {
        if (!isReferralEnabled()) return

        var earnedCoins = 0
        val rewardIds = mutableListOf<Long>()
        val filteredRewards = rewards.filter {
            it.action == "friend_invitation" && it.type == "coins"
        }
        filteredRewards.forEach {
            try {
                // A value that does not parse as Int adds neither coins nor its id. That reward is
                // then never reported back through sendAppliedRewardIds.
                earnedCoins += it.value.toInt()
                rewardIds.add(it.id)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // Overwrites any previously saved rewards info, even when no reward matched (earnedCoins
        // 0).
        dataStorage.saveRewardsInfo(RewardsInfo(totalCoins, earnedCoins, rewardIds))
    }

    override suspend fun sendAppliedRewardIds(appliedRewardIds: List<Long>): Result<Unit> {
        var users = ""
        // Joins ids with ", ", e.g. [3, 7, 9] becomes "3, 7, 9". An empty list sends an empty
        // string.
        for (e in appliedRewardIds) {
            users += (if (users.isNotEmpty()) ", " else "") + e
        }
        // Cancellation and unexpected runtime errors propagate; HTTP and other failures become a failed result.
        val result = try {
            Result.success(evritoApi.settings.getUsersByIdsString(users))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failed Result always carries its exception, so the non-null assertion holds here.
        val response = result.getOrNull() ?: return Result.failure(result.exceptionOrNull()!!)

        return if (!response.hasError()) {
            sendCoinsBalanceChangedEvent()
            // Runs after sendCoinsBalanceChangedEvent, because that event reads the rewards info
            // this call resets.
            dataStorage.resetRewards()

            missionsNotifier.post(MissionEvent(PuzzleSpec(PuzzleAction.INVITE_FRIEND)))
            Result.success(Unit)
        } else {
            Result.failure(ApiException(response.error))
        }
    }

    override fun trackInvitationSource(fromLocation: MenuScreen) {
        referralAnalyticsManager.onNavigate(fromLocation)
    }

    override suspend fun canShowInviteFriendsPopup(): Boolean {
        return if (isReferralEnabled()) startConditionsInteractor.checkStartConditions() else false
    }

    override fun getLogEventId(): Int {
        return LOG_EVENT_ID
    }

    override fun getReferralLink(): String {
        return BASE_URL + loginData.getMarketKey()
    }

    private fun isReferralEnabled(): Boolean = true

    /**
     * This function checks if the referral feature is enabled and if the start conditions are met. It then checks whether the current
     * level has reached one of the reward levels (offset by the start level) while the level at which the invite friends popup was last
     * shown is still below it. If so, it returns true, indicating that the invite friends popup should be shown.
     *
     * @return True if the invite friends popup should be shown, false otherwise.
     */
    private suspend fun isNeedAutoShowInviteFriendsPopup(): Boolean {
        if (!isReferralEnabled()) return false

        if (!startConditionsInteractor.isStartConditionMet()) return false

        val currentLevel = levelManager.getLevelCount()
        val lastLevelShowedInvite = dataStorage.getLastLevel()
        val levelStart = startConditionsInteractor.getStartLevelOffset()

        // Each threshold is the start offset plus a reward level. With offset 3, the thresholds
        // are 3, 5, 8 and 13. At current level 6 with last shown level 4, threshold 5 matches and
        // the popup shows. Once 6 is saved, nothing matches again until level 8.
        return REWARD_LEVELS.any {
            val countLevel = levelStart + it
            currentLevel >= countLevel && lastLevelShowedInvite < countLevel
        }
    }

    /**
     * This suspending function is responsible for sending the affiliate market ID to the server. It takes the ID as a parameter and a lambda
     * function that will be called if the server confirms the request and the user has been rewarded. In such cases, it clears the progress in
     * the data storage and passes the response to the lambda function.
     *
     * @param id The affiliate market ID to be sent to the server.
     * @param onCoinsRewarded Lambda function to be called if the server confirms the request and the user has been rewarded.
     */
    private suspend fun sendAffiliateMarketIdToServer(
        id: String,
        onCoinsRewarded: (RewardsAddResponse) -> Unit,
    ) {
        // Cancellation and unexpected runtime errors propagate; HTTP and other failures are ignored.
        val result = try {
            Result.success(evritoApi.settings.requestAffiliateMarket("friend_invitation", id))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Any failure is silently dropped. No coins are added and progress is kept.
        val response = result.getOrNull() ?: return
        if (!response.hasError() && response.isRewarded) {
            // Progress is cleared before the callback adds coins.
            dataStorage.clearProgress()
            onCoinsRewarded(response)
        }
    }

    /**
     * This suspending function confirms the affiliate market ID by sending it to the server. If the server confirms the request
     * and the user has been rewarded, it adds the received coins to the user's total coins and sends a logging request to the
     * referral analytics manager.
     */
    private suspend fun confirmAffiliateId() {
        val marketId = dataStorage.getMarketId()
        marketId?.let {
            sendAffiliateMarketIdToServer(it) { requestData ->
                val earnedCoins = requestData.coins
                coinsManager.addCoins(earnedCoins)
                referralAnalyticsManager.onAction(
                    "ReferralBonusReceiver",
                    LOG_EVENT_ID,
                    null,
                    earnedCoins,
                )
            }
        }
    }

    /**
     * This suspending function sends a coins balance changed event to the referral analytics manager. It first retrieves the rewards
     * info from the data storage and then sends the event if the rewards info is not null. The event contains the coins
     * earned from invitation rewards and the total coins of the user.
     */
    private suspend fun sendCoinsBalanceChangedEvent() {
        dataStorage.getRewardsInfo()?.let {
            val totalCoins = it.totalCoins
            val earnedCoins = it.earnedCoins
            referralAnalyticsManager.onAction(
                "ReferralBonusSender",
                earnedCoins,
                null,
                totalCoins,
            )
        }
    }
}
