/*
 * Exposes a single RxJava Subject that both emits and observes puzzles.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.puzzle.Puzzle
import io.reactivex.subjects.Subject

interface PuzzleSubjectProvider {

    val subject: Subject<Puzzle>
}
