/*
 * Holds an off switch plus session, puzzle, level and day thresholds.
 */
package com.jaldavo.sdk.internal

open class ScheduleConditions(
    val turnedOff: Boolean,
    val afterAmountSessions: Int,
    val afterPuzzlesAssembled: Int,
    val afterLevel: Int,
    val afterDays: Int
)
