/*
 * A difficulty-amount mission that also carries a fill percentage and a progress value.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.DifficultyAmountMission

class FillPercentageMission(
    missionDifficulty: Difficulty,
    action: PuzzleSpec,
    targetAmount: Int,
    val fillPercentage: Int,
) : DifficultyAmountMission(missionDifficulty, action, targetAmount) {
    /**
     * Throws NullPointerException when the action reports no difficulty level.
     */
    val progress =
        Difficulty2(PatternType.DEFAULT, action.getDifficultyLevel()!!, false)
}
