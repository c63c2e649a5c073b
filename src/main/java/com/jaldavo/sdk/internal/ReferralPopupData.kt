/*
 * Serializable referral popup payload with its reward type, optional rewards info and the menu
 * screen it came from.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class ReferralPopupData(
    val referralPopupType: RewardType4,
    val referralRewardsInfo: RewardsInfo? = null,
    val fromLocation: MenuScreen? = null
): Serializable
