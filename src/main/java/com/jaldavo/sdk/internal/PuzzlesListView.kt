package com.jaldavo.sdk.internal

/**
 * Screen actions the presenter drives. showPuzzleOwner accepts a null userId.
 */
interface PuzzlesListView : BaseView<PuzzlesListPresenter> {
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
