/*
 * Holds one BehaviorSubject of Puzzle, created at construction, so new subscribers receive the
 * latest puzzle emitted.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.puzzle.Puzzle
import io.reactivex.subjects.BehaviorSubject

class NorsaTiaSubjectHolder : PuzzleSubjectProvider {
    override val subject: BehaviorSubject<Puzzle>
        get() = field

    init {
        subject = BehaviorSubject.create()
    }
}
