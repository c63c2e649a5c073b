package com.jaldavo.sdk.internal

class FillPercentageMission(
    missionDifficulty: Difficulty,
    action: PuzzleSpec,
    targetAmount: Int,
    val fillPercentage: Int,
) : AmountMission(missionDifficulty, action, targetAmount) {
    /**
     * The `!!` throws NullPointerException when the action has no difficulty level.
     */
    val progress =
        Difficulty2(PatternType.DEFAULT, action.getDifficultyLevel()!!, false)
}
