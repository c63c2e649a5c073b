/*
 * Keeps, in their original order, only the puzzles that are in progress or have at least one
 * completed level.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.puzzle.Puzzle

fun List<Puzzle>.filterActive(): List<Puzzle> = filter {
    it.completeness.isInProgress || it.completeness.isHaveCompletedLevel
}
