/*
 * Implements ProgressNavigator by passing each call and its argument straight to the supplied
 * AppNavigator, with no logic of its own.
 */
package com.rentania.presentation.progress

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class ProgressNavigatorImpl(
        private val navigationListener: AppNavigator) : ProgressNavigator {

    override fun movePuzzleSelector(puzzleId: Long) {
        navigationListener.movePuzzleSelector(puzzleId)
    }

    override fun moveCategory(category: Int) {
        navigationListener.moveCategory(category)
    }
}
