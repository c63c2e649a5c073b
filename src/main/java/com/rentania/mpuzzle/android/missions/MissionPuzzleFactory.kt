package com.rentania.mpuzzle.android.missions

import Qn.K_2
import Qn.c_2
import Qn.s_2
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle

/**
 * Overloads resolve by static type, so a plain Mission must be cast before calling.
 */
interface MissionPuzzleFactory {
    fun assignMissionPuzzle(mission: FillMission): s_2<Puzzle>

    fun assignMissionPuzzle(mission: DifficultyAmountMission): s_2<Puzzle>

    fun generatePuzzleSave(norsaTia: Puzzle, fillPercentage: Int, difficulty: Difficulty): c_2

    fun generateActionDifficulty(action: MissionAction): K_2<Difficulty>
}
