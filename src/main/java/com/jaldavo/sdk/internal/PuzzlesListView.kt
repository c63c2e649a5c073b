/*
 * Defines the operations PuzzlesListPresenter drives on the puzzles list screen: per-puzzle
 * dialogs and flows, NorsaTia display, empty state, deletion confirmation and hiding loading.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface PuzzlesListView : MvpView<PuzzlesListPresenter> {
    fun showPuzzleUnlock(puzzle: Puzzle)
    fun showPuzzleOwner(puzzle: Puzzle, userId: String?)
    fun showPuzzleDetails(puzzle: Puzzle)
    fun showNorsaTia(norsaTia: NorsaTia)
    fun showPuzzleShare(puzzle: Puzzle)
    fun showPuzzleRemoval(puzzle: Puzzle)
    fun showEmptyState()
    fun confirmPuzzlesDeletion(puzzlesToDelete: List<Puzzle>)
    fun hideLoading()
}
