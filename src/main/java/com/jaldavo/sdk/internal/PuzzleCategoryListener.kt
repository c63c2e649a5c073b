/*
 * Receives the choice of a puzzle by its Long id or of a category by Int.
 */
package com.jaldavo.sdk.internal

interface PuzzleCategoryListener {
    fun onPuzzleSelected(puzzleId: Long)
    fun onCategorySelected(category: Int)
}
