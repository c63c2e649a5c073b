package com.rentania.mpuzzle.android.missions

/**
 *
 * Заполните пазл на определенном уровне на +N%.
 *
 * @param [action] Use puzzle type + difficulty params.
 * @param [targetAmount] The amount required to reach mission completion.
 * @param [fillPercentage] Required fill percentage of the puzzle.
 */
class FillMission(
    missionDifficulty: Difficulty,
    action: MissionAction,
    targetAmount: Int,
    val fillPercentage: Int
) : DifficultyAmountMission(missionDifficulty, action, targetAmount) {
    /**
     * Use data from action directly.
     */
    val difficulty: app.pattern.Difficulty =
        app.pattern.Difficulty(app.pattern.PatternType.DEFAULT, action.difficultyLevel!!, false)
}
