/*
 * Declares reactive operations for missions: choosing a puzzle (possibly none, via Maybe),
 * generating a puzzle save at a fill percentage and difficulty, and deriving a difficulty for an
 * action.
 */
package com.rentania.mpuzzle.android.missions

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Maybe
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle

interface MissionPuzzleFactory {
    fun assignMissionPuzzle(mission: FillMission): Maybe<Puzzle>

    fun assignMissionPuzzle(mission: DifficultyAmountMission): Maybe<Puzzle>

    fun generatePuzzleSave(norsaTia: Puzzle, fillPercentage: Int, difficulty: Difficulty): Completable

    fun generateActionDifficulty(action: MissionAction): Single<Difficulty>
}
