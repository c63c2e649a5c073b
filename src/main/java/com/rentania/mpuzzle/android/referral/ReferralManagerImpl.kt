/*
 * Handles referral invites: it builds the share link, redeems an affiliate id that arrived with an
 * app start, decides which referral popup to show, and stores and then acknowledges
 * friend-invitation coin rewards. ReferralStorage is the shared state. It holds a pending
 * affiliate id, the last level at which the invite popup auto-showed, and pending referral
 * rewards. Pending rewards are written by checkReferralsConfirmed, shown through
 * referralPopupDataForShow as a REWARD popup, and cleared only after sendAppliedRewardIds gets a
 * successful server reply. Coin totals from the server overwrite the local balance through
 * CoinsManager.
 */
package com.rentania.mpuzzle.android.referral

import app.api.dto.RewardDto
import app.api.dto.RewardsAddResponse
import com.rentania.mpuzzle.android.api.ApiException
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.referral.data.ReferralStorage
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.api.ApiServers
import com.rentania.utils.runCatchingCancelable

class ReferralManagerImpl(
    private val evritoApi: ApiServers,
    private val referralDataStorage: ReferralStorage,
    private val coinsManager: CoinsManager,
    private val startConditionsInteractor: StartConditionsChecker,
    private val levelManager: LevelManager,
    private val loginData: LoginDataStorage,
    private val referralAnalytics: ReferralAnalytics,
    private val missionsNotifier: MissionEventBus
) : ReferralManager {

    companion object {
        /**
         * Offsets added to the server's minimum auto-show level; each resulting level is one
         * threshold at which the invite popup may auto-show once.
         */
        private val levelOffsets = intArrayOf(0, 2, 5, 10)
        private val rewardCoinsAmount = 1000

        private val referralLinkBase = "https://invite.example/link?marketid="
    }

    /**
     * Does nothing when no affiliate id is stored. When the server grants the reward, the returned
     * balance is applied.
     */
    private suspend fun confirmAffiliateId() {
        referralDataStorage.loadAffiliateMarketId()?.let { marketId ->
            sendAffiliateMarketIdToServer(marketId) { response ->
                applyCoinsReward(response)
            }
        }
    }

    /**
     * The server's coin total replaces the local balance, while analytics records the fixed
     * rewardCoinsAmount as the change.
     */
    private fun applyCoinsReward(response: RewardsAddResponse) {
        val coins = response.coins
        coinsManager.setServerCoins(coins)

        referralAnalytics.sendCoinsBalanceChangedEvent(
            "ReferralBonusReceiver",
            rewardCoinsAmount,
            null,
            coins
        )
    }

    private fun isReferralEnabled(): Boolean {
        return true
    }

    /**
     * Returns true if some threshold has been reached by the current level but not by the last
     * auto-shown level. Example: minLevel 5 gives thresholds 5, 7, 10 and 15. With level 11 and
     * last shown 8, threshold 10 gives 11 >= 10 and 8 < 10, so the result is true.
     */
    private suspend fun isNeedAutoShowInviteFriendsPopup(): Boolean {
        if (!isReferralEnabled()) return false
        if (!startConditionsInteractor.isInviteFriendsPopupAutoShowMet()) {
            return false
        }
        val level = levelManager.getLevelAsync()
        val lastShowedLevel = referralDataStorage.loadLastLevelAutoShown()
        val minLevel = startConditionsInteractor.getInviteFriendsPopupAutoShowLevel()
        return levelOffsets.indices.reversed().any { index ->
            val targetLevel = minLevel + levelOffsets[index]
            level >= targetLevel && lastShowedLevel < targetLevel
        }
    }

    private suspend fun sendAffiliateMarketIdToServer(
        affiliateMarketId: String,
        onCoinsRewarded: (RewardsAddResponse) -> Unit
    ) {
        // Network or server exceptions are swallowed here, so a failed call simply leaves the
        // affiliate id stored.
        val response = runCatchingCancelable {
            evritoApi.shopServer.rewardAdd("friend_invitation", affiliateMarketId)
        }.getOrNull()
        if (response?.isSuccess() == true) {
            // The id is cleared only when the server reports both success and an actual reward.
            if (response.rewarded) {
                referralDataStorage.clearAffiliateMarketId()
                onCoinsRewarded(response)
            }
        }
    }

    private suspend fun sendCoinsBalanceChangedEvent() {
        referralDataStorage.loadReferralsRewards()?.let {
            val totalCoins = it.totalCoins
            val rewardCoins = it.rewardCoins
            referralAnalytics.sendCoinsBalanceChangedEvent(
                "ReferralBonusSender",
                rewardCoins,
                null,
                totalCoins
            )
        }
    }

    override val referralLink: String
        get() {
            return referralLinkBase + loginData.marketIdKey
        }

    override suspend fun isInviteFriendsMenuAvailable(): Boolean {
        if (isReferralEnabled()) {
            return startConditionsInteractor.isInviteFriendsMenuMet()
        }
        return false
    }

    /**
     * A pending reward with positive coins takes priority over the invitation popup; null means
     * nothing to show.
     */
    override suspend fun referralPopupDataForShow(): ReferralPopupData? {
        if (!isReferralEnabled()) return null
        val referralRewards: ReferralRewardsInfo? = referralDataStorage.loadReferralsRewards()
        if (referralRewards != null && referralRewards.rewardCoins > 0) {
            return ReferralPopupData(ReferralPopupType.REWARD, referralRewardsInfo = referralRewards)
        } else if (isNeedAutoShowInviteFriendsPopup()) {
            return ReferralPopupData(ReferralPopupType.INVITATION,
                fromLocation = ReferralLocation.Auto)
        }
        return null
    }

    override suspend fun saveAffiliateMarketId(affiliateMarketId: String?) {
        if (!isReferralEnabled()) return
        if (affiliateMarketId == null) return
        referralDataStorage.saveAffiliateMarketId(affiliateMarketId)
        // The id is persisted before confirmation so it remains stored if the server call fails or
        // grants nothing.
        confirmAffiliateId()
        referralAnalytics.sendAppStartedFromReferralLink(referralLinkBase + affiliateMarketId)
    }

    /**
     * Recording the current level stops isNeedAutoShowInviteFriendsPopup from firing again until a
     * higher threshold is reached.
     */
    override suspend fun updateAutoShowInviteFriendsPopupLevel() {
        val level = levelManager.getLevelAsync()
        referralDataStorage.saveLastLevelAutoShown(level)
    }

    override suspend fun checkReferralsConfirmed(
        rewards: List<RewardDto>,
        totalCoins: Int
    ) {
        if (!isReferralEnabled()) return
        val ids = mutableListOf<Long>()
        // Only coin rewards for friend invitations count. An entry whose value does not parse as
        // an Int adds 0 and its id is left out. Example: values "100", "abc" and "50" give 150
        // coins and two ids.
        val coinsRewards = rewards
            .filter { it.action == "friend_invitation" && it.type == "coins" }
        val rewardCoins = coinsRewards
            .sumOf {
                try {
                    val coins = it.value.toInt()
                    ids.add(it.id)
                    return@sumOf coins
                }catch (exc: NumberFormatException){
                    exc.printStackTrace()
                    return@sumOf 0
                }
            }
        // This overwrites any previously stored pending rewards rather than merging with them.
        referralDataStorage.saveReferralsRewards(ReferralRewardsInfo(totalCoins, rewardCoins, ids))
    }

    override fun saveTotalCoinsReward(totalCoins: Int) {
        coinsManager.setServerCoins(totalCoins)
    }

    override suspend fun sendAppliedRewardIds(appliedRewardIds: List<Long>): Result<Unit> {
        // Joins the ids with ", ", so [3, 7] becomes "3, 7".
        var ids = ""
        appliedRewardIds.forEach{
            ids += "${if (ids.isNotEmpty()) ", " else ""}$it"
        }
        val frdRewardSetSentResult = runCatchingCancelable {
            evritoApi.shopServer.rewardGetSetClosed(ids)
        }

        val response = frdRewardSetSentResult.getOrNull()
        response ?: return Result.failure(frdRewardSetSentResult.exceptionOrNull()!!)

        return if (response.isSuccess()) {
            // The analytics event reads the stored rewards, so it must run before they are
            // cleared.
            sendCoinsBalanceChangedEvent()
            referralDataStorage.clearReferralsRewards()
            missionsNotifier.registerEvent(MissionEvent(action = MissionAction(type = ActionType.INVITE_FRIEND)))
            Result.success(Unit)
        } else {
            Result.failure(ApiException(response.error))
        }
    }

    override fun coinsCount(): Int {
        return coinsManager.coinsCount
    }

    /*
        Returns the amount of coins given for a referral
     */
    override fun referralRewardCoins(): Int {
        return rewardCoinsAmount
    }

    override fun onReferralLinkShare(fromLocation: ReferralLocation) {
        referralAnalytics.sendEventReferralLinkShared(fromLocation)
    }
}
