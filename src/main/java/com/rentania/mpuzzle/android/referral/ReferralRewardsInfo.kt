/*
 * Referral reward totals whose Gson keys are fixed by SerializedName, so renaming properties keeps
 * the JSON keys.
 */
package com.rentania.mpuzzle.android.referral

import com.google.gson.annotations.SerializedName

class ReferralRewardsInfo(
    @SerializedName(value = "totalCoins")
    val totalCoins: Int,
    @SerializedName(value = "rewardCoins")
    val rewardCoins: Int,
    @SerializedName(value = "confirmedRewardIds")
    val confirmedRewardIds: List<Long>
)
