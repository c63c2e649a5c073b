/*
 * Adapts a ScreenNavigator2 to the PuzzleNavigator calls. It opens a description dialog inside the
 * parent fragment, and opens a game by passing every argument through unchanged.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.PuzzleListener

internal class PuzzleNavigator2(
    private val navigation: ScreenNavigator2,
    private val parent: Fragment?
): PuzzleNavigator {

    override fun openDescription(
        norsaTia: NorsaTia,
        showRewardAd: Boolean,
        ignoreAdTime: Boolean
    ) {
        // Package id, puzzle id and the preview flag come from the NorsaTia. The dialog is shown
        // through the parent's child fragment manager with no listener, so parent must be non-null
        // here or the call throws.
        navigation.showPuzzleDescription(
            packageId = norsaTia.puzzlePackage.id,
            puzzleId = norsaTia.id,
            hidePreview = norsaTia.isPreviewHidden,
            showRewardAd = showRewardAd,
            ignoreAdTime = ignoreAdTime,
            location = NavigationScreen.DescriptionDialog,
            listener = null,
            fragmentManager = parent!!.childFragmentManager
        )
    }

    override fun openGame(
        gameListener: PuzzleListener,
        packageId: Long,
        puzzleId: Long,
        hidePreview: Boolean,
        showRewardAd: Boolean,
        location: NavigationScreen?,
        ignoreAdTime: Boolean
    ) {
        navigation.openGame(
            gameListener = gameListener,
            packageId = packageId,
            puzzleId = puzzleId,
            hidePreview = hidePreview,
            showRewardAd = showRewardAd,
            location = location,
            ignoreAdTime = ignoreAdTime
        )
    }
}
