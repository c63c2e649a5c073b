/*
 * Replaces the label links of the given puzzles. It deletes all existing links for their distinct
 * keys, then inserts one PuzzleLabelLink per puzzle and label id pair.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.showcase.PuzzleLabels

internal class UpdatePuzzleLabels(
    private val puzzlesLabels: List<PuzzleLabels>,
    private val repository: ShopRepository
) {

    suspend operator fun invoke() {
        // Because deleting comes first, a puzzle given an empty label list ends up with no links.
        repository.database.puzzleLabelDao()
            .deleteByPuzzleKeys(puzzlesLabels.map { it.getPuzzleKey() }.distinct())

        val labels = mutableListOf<PuzzleLabelLink>()
        puzzlesLabels.forEach { (puzzleId, labelsIds) ->
            labels.addAll(labelsIds.map { labelId -> PuzzleLabelLink(puzzleId, labelId) })
        }
        repository.database.puzzleLabelDao().insertLabels(labels)
    }
}
