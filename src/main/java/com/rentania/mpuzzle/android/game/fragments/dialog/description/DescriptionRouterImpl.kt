/*
 * Forwards difficulty-selection requests to the app navigator, passing ids straight through or
 * deriving them from a puzzle.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.description

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.puzzle.Puzzle
import navigation2.NavigationScreen

class DescriptionRouterImpl(private val navigation: AppNavigator, private val parentFragment: Fragment?) : DescriptionRouter {

    override fun showDifficultySelection(
        gameListener: PuzzleListener,
        packageId: Long,
        puzzleId: Long,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        location: NavigationScreen?,
        ignoreAdTime: Boolean
    ) {
        // Every argument is passed through unchanged.
        navigation.showDifficultySelectionDialog(gameListener, packageId, puzzleId, hidePreview, showRewardAd, location, ignoreAdTime)
    }

    /**
     * Derives the package id and preview flag from the puzzle, fixes the origin to the description
     * dialog, and shows the dialog in the parent fragment's child fragment manager, so this
     * overload needs a non-null parent fragment.
     */
    override fun showDifficultySelection(norsaTia: Puzzle, showRewardAd: Boolean, ignoreAdTime: Boolean) {
        navigation.showDifficultySelectionDialogCallback(
                norsaTia.parent.id,
                norsaTia.id,
                norsaTia.needHidePreview(),
                showRewardAd,
                ignoreAdTime,
                NavigationScreen.DescriptionDialog,
                null,
                parentFragment!!.childFragmentManager
        )
    }
}
