/*
 * Open base class holding one off switch and four Int thresholds.
 */
package com.rentania.mpuzzle.android.startconditions

open class StartCondition(
    val turnedOff: Boolean,
    val afterAmountSessions: Int,
    val afterPuzzlesAssembled: Int,
    val afterLevel: Int,
    val afterDays: Int
)
