/*
 * Serializable referral popup: its type, plus optional reward info and location, null by default.
 */
package com.rentania.mpuzzle.android.referral

import java.io.Serializable

data class ReferralPopupData(
        val referralPopupType: ReferralPopupType,
        val referralRewardsInfo: ReferralRewardsInfo? = null,
        val fromLocation: ReferralLocation? = null,
) : Serializable
