/*
 * Contract for the referral flow: the share link, which popup to show if any, and reward coin
 * counts. It also covers the affiliate market id, reporting applied reward ids, and checking
 * confirmed referrals against rewards.
 */
package com.rentania.mpuzzle.android.referral

import app.api.dto.RewardDto

interface ReferralManager {

    val referralLink: String

    suspend fun referralPopupDataForShow(): ReferralPopupData?

    suspend fun isInviteFriendsMenuAvailable(): Boolean

    fun referralRewardCoins(): Int

    fun onReferralLinkShare(fromLocation: ReferralLocation)

    fun coinsCount(): Int

    fun saveTotalCoinsReward(totalCoins: Int)

    suspend fun sendAppliedRewardIds(appliedRewardIds: List<Long>): Result<Unit>

    suspend fun saveAffiliateMarketId(affiliateMarketId: String?)

    suspend fun updateAutoShowInviteFriendsPopupLevel()

    suspend fun checkReferralsConfirmed(
        rewards: List<RewardDto>,
        totalCoins: Int
    )
}
