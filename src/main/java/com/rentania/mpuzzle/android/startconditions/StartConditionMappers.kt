/*
 * Converts three config records into condition objects, copying every threshold unchanged and
 * turning the integer turnedOff into a Boolean.
 */
package com.rentania.mpuzzle.android.startconditions

import app.config.CooldownRuleConfig
import app.config.RewardAdConfig
import app.config.NonPayerOfferConfig

/**
 * turnedOff is true only when the config value is exactly 1, so 0, 2 or -1 all yield turnedOff =
 * false, and no other field is validated or clamped.
 */
fun CooldownRuleConfig.toCondition(): CooldownCondition {
    return CooldownCondition(
        turnedOff = this.turnedOff == 1,
        afterAmountSessions = this.afterAmountSessions,
        afterPuzzlesAssembled = this.afterPuzzlesAssembled,
        afterLevel = this.afterLevel,
        afterDays = this.afterDays,
        cooldown = this.cooldown
    )
}

fun RewardAdConfig.toCondition(): RewardAdCheckpointCondition {
    return RewardAdCheckpointCondition(
        turnedOff = this.turnedOff == 1,
        afterAmountSessions = this.afterAmountSessions,
        afterPuzzlesAssembled = this.afterPuzzlesAssembled,
        afterLevel = this.afterLevel,
        afterDays = this.afterDays,
        showOnlyNonPayers = this.showOnlyNonPayers,
        rewardAdCheckpointInterval = this.rewardAdCheckpointInterval
    )
}

/**
 * Builds an AudioAdvertCondition from a NonPayerOfferConfig, and no interval is copied because
 * AudioAdvertCondition has only showOnlyNonPayers beyond the shared fields.
 */
fun NonPayerOfferConfig.toCondition(): AudioAdvertCondition {
    return AudioAdvertCondition(
        turnedOff = this.turnedOff == 1,
        afterAmountSessions = this.afterAmountSessions,
        afterPuzzlesAssembled = this.afterPuzzlesAssembled,
        afterLevel = this.afterLevel,
        afterDays = this.afterDays,
        showOnlyNonPayers = this.showOnlyNonPayers
    )
}
