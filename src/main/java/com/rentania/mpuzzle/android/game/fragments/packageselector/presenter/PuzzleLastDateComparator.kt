package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.puzzle.Puzzle

// Orders puzzles by their last date, newest first.
class PuzzleLastDateComparator : Comparator<Puzzle> {
    override fun compare(
        o1: Puzzle,
        o2: Puzzle,
    ): Int {
        // Passing o2 before o1 reverses the order, so the newest date sorts first.
        return compareValues(o2.lastDate, o1.lastDate)
    }
}
