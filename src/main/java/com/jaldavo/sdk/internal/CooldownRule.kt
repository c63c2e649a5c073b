/*
 * Adds a cooldown value to the ScheduleConditions thresholds and passes every other argument
 * straight to the superclass.
 */
package com.jaldavo.sdk.internal

class CooldownRule(
    turnedOff: Boolean,
    afterAmountSessions: Int,
    afterPuzzlesAssembled: Int,
    afterLevel: Int,
    afterDays: Int,
    val cooldown: Int
) : ScheduleConditions(turnedOff, afterAmountSessions, afterPuzzlesAssembled, afterLevel, afterDays)
