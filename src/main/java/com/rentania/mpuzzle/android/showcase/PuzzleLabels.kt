/*
 * Lists the label ids attached to one puzzle.
 */
package com.rentania.mpuzzle.android.showcase

data class PuzzleLabels(
        val puzzleId: Long,
        val labels: List<Long>
) {
    /**
     * Replaces the generated text and prefixes the values with PuzzlesLabels.
     */
    override fun toString(): String {
        return "PuzzlesLabels(puzzleId=$puzzleId, labels=$labels)"
    }
}
