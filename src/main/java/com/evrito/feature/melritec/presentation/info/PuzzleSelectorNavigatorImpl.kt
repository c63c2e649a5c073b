/*
 * Moves the app navigator to the single-puzzle selector and then, if an activity is present and a
 * PuzzleSelectorFragment is found by its tag, opens the difficulty selection dialog on it for the
 * given puzzle. Pending fragment transactions are run first so that the lookup sees the fragment
 * state left by the navigation call.
 */
package com.evrito.feature.melritec.presentation.info

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment
import com.rentania.mpuzzle.android.puzzle.Puzzle

import navigation2.NavigationScreen

import app.rewards.ActivityProvider

internal class PuzzleSelectorNavigatorImpl(
    private val navigation: AppNavigator,
    private val activityProvider: ActivityProvider
) : PuzzleSelectorNavigator {

    override fun moveSinglePuzzlesAndShowDifficultySelector(norsaTia: Puzzle) {
        navigation.movePuzzleSelectorSinglePuzzles()
        // Nothing is opened when no activity is available.
        activityProvider.get()?.run {
            // Runs any queued fragment transactions, including one the navigation call may have
            // queued, before the tag lookup.
            supportFragmentManager.executePendingTransactions()
            val selectorFragmentByTag =
                supportFragmentManager.findFragmentByTag(BaseFragment.getFragmentTag(PuzzleSelectorFragment::class.java)) as PuzzleSelectorFragment?
            selectorFragmentByTag?.let {
                // The dialog is given the puzzle's parent id and the puzzle's own id.
                navigation.showDifficultySelectionDialog(
                    it,
                    norsaTia.parent.id,
                    norsaTia.id,
                    false,
                    false,
                    NavigationScreen.SharedPicture,
                    false
                )
            }
        }
    }
}
