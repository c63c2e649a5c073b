/*
 * Extends the shared thresholds with a showOnlyNonPayers value, kept as the raw Int the mapper
 * copies, unlike turnedOff, which becomes a Boolean.
 */
package com.rentania.mpuzzle.android.startconditions

class AudioAdvertCondition(
    turnedOff: Boolean,
    afterAmountSessions: Int,
    afterPuzzlesAssembled: Int,
    afterLevel: Int,
    afterDays: Int,
    val showOnlyNonPayers: Int,
) : StartCondition(
    turnedOff = turnedOff,
    afterAmountSessions = afterAmountSessions,
    afterPuzzlesAssembled = afterPuzzlesAssembled,
    afterLevel = afterLevel,
    afterDays = afterDays
)
