/*
 * Gson-filled promo settings that add a reward-ad checkpoint interval and a non-payer flag, stored
 * as an Int. Both default to 0.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class RemoteSettings : PromoTriggerConfig() {

    @SerializedName("reward_ad_checkpoint_interval")
    private var rewardAdCheckpointInterval = 0

    @SerializedName("show_only_non_payers")
    private var showOnlyNonPayers = 0

    fun getRewardAdCheckpointInterval(): Int = rewardAdCheckpointInterval

    fun getShowOnlyNonPayers(): Int = showOnlyNonPayers
}
