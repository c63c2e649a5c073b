/*
 * Responds to a NorsaTia event by resetting navigation and then, if an activity and its puzzle
 * selector fragment can be found, opening that puzzle from the selector with the shared-picture
 * screen. Nothing is opened when either one is missing.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment
import navigation2.NavigationScreen
import app.rewards.ActivityProvider

class PuzzleSelectorNavigator(private val navigation: ScreenNavigator2,
                              private val activityProvider: ActivityProvider
): NorsaTiaListener {

    override fun onNorsaTia(norsaTia: NorsaTia) {
        // Runs before the activity check, so navigation is reset even when no puzzle is opened.
        navigation.resetNavigation()

        // Nothing is opened when no activity is available.
        activityProvider.get()?.supportFragmentManager?.apply {
            h0()
            (l0(FragmentTags.Companion.tagOf(PuzzleSelectorFragment::class.java)) as PuzzleSelectorFragment?)?.let { puzzleSelector ->
                navigation.openPuzzleFromSelector(
                    puzzleSelector,
                    norsaTia.pack.id,
                    norsaTia.id,
                    false,
                    false,
                    NavigationScreen.SharedPicture,
                    false)
            }
        }
    }
}
