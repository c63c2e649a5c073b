/*
 * Extends ShowConditionsConfig with two reward-ad values read by Gson from snake_case keys; the
 * other five constructor arguments go straight to the superclass.
 */
package app.config

import com.google.gson.annotations.SerializedName

class RewardAdConfig (
    turnedOff: Int?,
    afterAmountSessions: Int,
    afterPuzzlesAssembled: Int,
    afterLevel: Int,
    afterDays: Int,
    @SerializedName(value ="show_only_non_payers")
    val showOnlyNonPayers : Int,
    @SerializedName(value = "reward_ad_checkpoint_interval")
    val rewardAdCheckpointInterval : Int
) : ShowConditionsConfig(turnedOff, afterAmountSessions, afterPuzzlesAssembled, afterLevel, afterDays)
