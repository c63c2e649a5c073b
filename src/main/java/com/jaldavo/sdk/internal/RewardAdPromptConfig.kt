/*
 * Adds non-payer and checkpoint-interval settings to the shared scheduling conditions, passing the
 * five toggle and timing values straight to the superclass.
 */
package com.jaldavo.sdk.internal

class RewardAdPromptConfig(
    turnedOff: Boolean,
    afterAmountSessions: Int,
    afterPuzzlesAssembled: Int,
    afterLevel: Int,
    afterDays: Int,
    val showOnlyNonPayers: Int,
    val rewardAdCheckpointInterval: Int
) : ScheduleConditions(
    turnedOff = turnedOff,
    afterAmountSessions = afterAmountSessions,
    afterPuzzlesAssembled = afterPuzzlesAssembled,
    afterLevel = afterLevel,
    afterDays = afterDays,
)
