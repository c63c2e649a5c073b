/*
 * Adds an Int cooldown to the shared thresholds, and the checker exposes this type directly
 * through cooldownAdvertGameConfig so callers can read cooldown without casting.
 */
package com.rentania.mpuzzle.android.startconditions

class CooldownCondition(
    turnedOff: Boolean,
    afterAmountSessions: Int,
    afterPuzzlesAssembled: Int,
    afterLevel: Int,
    afterDays: Int,
    val cooldown: Int,
) : StartCondition(
        turnedOff = turnedOff,
        afterAmountSessions = afterAmountSessions,
        afterPuzzlesAssembled = afterPuzzlesAssembled,
        afterLevel = afterLevel,
        afterDays = afterDays
    )
