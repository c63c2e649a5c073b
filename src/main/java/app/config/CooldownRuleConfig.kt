/*
 * Gson-mapped cooldown rule: the parent's show conditions plus a cooldown number.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter except cooldown is forwarded by name to ShowConditionsConfig.
 */
class CooldownRuleConfig(
    turnedOff: Int?,
    afterAmountSessions: Int,
    afterPuzzlesAssembled: Int,
    afterLevel: Int,
    afterDays: Int,

    @SerializedName("cooldown")
    val cooldown: Int
) : ShowConditionsConfig(
    afterAmountSessions = afterAmountSessions,
    afterPuzzlesAssembled = afterPuzzlesAssembled,
    afterLevel = afterLevel,
    afterDays = afterDays,
    turnedOff = turnedOff
)
