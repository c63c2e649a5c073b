/*
 * Suspending persistence for referral state: the level last auto-shown, saved reward info, and a
 * nullable affiliate market id. Rewards and the market id can also be cleared.
 */
package com.rentania.mpuzzle.android.referral.data

import com.rentania.mpuzzle.android.referral.ReferralRewardsInfo

interface ReferralStorage {
    suspend fun loadLastLevelAutoShown(): Int

    suspend fun saveLastLevelAutoShown(lastLevel: Int)

    suspend fun loadReferralsRewards(): ReferralRewardsInfo?

    suspend fun saveReferralsRewards(rewardsInfo: ReferralRewardsInfo)

    suspend fun clearReferralsRewards()

    suspend fun saveAffiliateMarketId(marketId: String?)

    suspend fun loadAffiliateMarketId(): String?

    suspend fun clearAffiliateMarketId()
}
