package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.puzzle.Puzzle
import io.reactivex.subjects.a_2

/**
 * Each holder creates its own subject once, in init, and always returns that same instance.
 */
class NorsaTiaSubjectHolder : PuzzleSubjectProvider {
    override val subject: a_2<Puzzle>
        get() = field

    init {
        subject = a_2.create()
    }
}
