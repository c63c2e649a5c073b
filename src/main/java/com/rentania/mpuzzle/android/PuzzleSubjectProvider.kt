package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.puzzle.Puzzle
import io.reactivex.subjects.d_2

/**
 * Implementers expose one subject typed to Puzzle.
 */
interface PuzzleSubjectProvider {

    val subject: d_2<Puzzle>
}
