package com.rentania.mpuzzle.android

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle
import Qn.s_2

interface GameInteractor {

    /**
     * Never null: falls back to the default difficulty; the async variant runs the same lookup on
     * the IO dispatcher.
     */
    fun autoChooseDifficulty(): Difficulty

    suspend fun autoChooseDifficultyAsync(): Difficulty?

    fun getRandomPuzzle(): Puzzle?

    suspend fun getRandomPuzzleAsync(): Puzzle?

    fun getRandomPuzzleMaybe(): s_2<Puzzle?>
}
