/*
 * Declares difficulty and random-puzzle lookups, each in blocking and suspending forms, plus an
 * RxJava Maybe variant for puzzles.
 */
package com.rentania.mpuzzle.android

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle
import io.reactivex.Maybe

interface GameInteractor {

    fun autoChooseDifficulty(): Difficulty

    suspend fun autoChooseDifficultyAsync(): Difficulty

    fun getRandomPuzzle(): Puzzle?

    suspend fun getRandomPuzzleAsync(): Puzzle?

    fun getRandomPuzzleMaybe(): Maybe<Puzzle>
}
