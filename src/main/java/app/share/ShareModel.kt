/*
 * Holds one Puzzle as a data class value with structural equality.
 */
package app.share

import com.rentania.mpuzzle.android.puzzle.Puzzle

data class ShareModel(
    val norsaTia: Puzzle
)
