/*
 * A deep-link task that opens the puzzle selector for a given package and puzzle. Execution waits
 * for the activity to provide a PuzzleSelectorFragment, then hands the stored options to the
 * navigator.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment
import app.localization.PackageInfo2
import navigation2.NavigationScreen

class OpenPackageSelectorAction(
    private val packageInfo: PackageInfo2,
    private val norsaTia: NorsaTia,
    private val presetDifficulty: Difficulty2,
    private val showAd: Boolean,
    private val ignoreAdTime: Boolean,
    private val navigationListener: ScreenNavigator2,
    private val activity: FragmentLikeActivity,
) : Task2 {
    /**
     * Never disabled; execute runs whenever invoked.
     */
    override fun isEnabled(): Boolean = true

    override fun execute() {
        // Navigation is deferred to the callback, so nothing happens until the activity delivers
        // the fragment.
        activity.observeFragment<PuzzleSelectorFragment>(PuzzleSelectorFragment::class.java) { fragment ->
            navigateToSelector(fragment)
        }
    }

    private fun navigateToSelector(fragment: PuzzleSelectorFragment) {
        // Marks the origin as DeepLink, and leaves the final argument null.
        navigationListener.openPuzzleSelector(
            fragment,
            packageInfo.packageId,
            norsaTia.puzzleId,
            norsaTia.tabId,
            showAd,
            NavigationScreen.DeepLink,
            ignoreAdTime,
            presetDifficulty,
            null,
        )
    }
}
