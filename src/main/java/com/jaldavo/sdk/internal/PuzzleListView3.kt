/*
 * Declares what a puzzle list view supports: showing puzzles, updating the list, and showing
 * loading state.
 */
package com.jaldavo.sdk.internal

interface PuzzleListView3 {
    fun showPuzzle(puzzle: Puzzle)
    fun updatePuzzles(clearData: Boolean, data: List<Puzzle>, scrollToPosition: Int)
    fun setLoading(loading: Boolean)
    fun showPuzzles(puzzles: List<Puzzle>)
}
