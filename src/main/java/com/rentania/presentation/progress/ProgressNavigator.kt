/*
 * Navigation to a puzzle selector by ID, or to a category.
 */
package com.rentania.presentation.progress

interface ProgressNavigator {
    fun movePuzzleSelector(puzzleId: Long)
    fun moveCategory(category: Int)
}
