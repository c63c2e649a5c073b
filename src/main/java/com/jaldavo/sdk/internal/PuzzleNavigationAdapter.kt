/*
 * Forwards puzzle and category selections directly to the NavigationListener's openPuzzle and
 * openCategory.
 */
package com.jaldavo.sdk.internal

internal class PuzzleNavigationAdapter(
  private val navigationListener: NavigationListener
) : PuzzleCategoryListener {
  override fun onPuzzleSelected(puzzleId: Long) = navigationListener.openPuzzle(puzzleId)

  override fun onCategorySelected(category: Int) = navigationListener.openCategory(category)
}
