/*
 * Carries the shared thresholds plus two raw Ints, showOnlyNonPayers and
 * rewardAdCheckpointInterval, which toCondition copies from RewardAdConfig unchanged and with no
 * range checks.
 */
package com.rentania.mpuzzle.android.startconditions

class RewardAdCheckpointCondition(
    turnedOff: Boolean,
    afterAmountSessions: Int,
    afterPuzzlesAssembled: Int,
    afterLevel: Int,
    afterDays: Int,
    val showOnlyNonPayers: Int,
    val rewardAdCheckpointInterval: Int
) : StartCondition(
    turnedOff = turnedOff,
    afterAmountSessions = afterAmountSessions,
    afterPuzzlesAssembled = afterPuzzlesAssembled,
    afterLevel = afterLevel,
    afterDays = afterDays
)
