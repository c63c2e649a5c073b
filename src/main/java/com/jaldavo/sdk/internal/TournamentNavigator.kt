/*
 * Routes tournament actions to ScreenNavigator2, either opening a puzzle tagged with
 * NavigationScreen.TournamentStart or opening the main screen.
 */
package com.jaldavo.sdk.internal

import navigation2.NavigationScreen

internal class TournamentNavigator(private val navigationListener: ScreenNavigator2) :
    TournamentRouter {

    override fun openPuzzle(norsaTia: NorsaTia, showRewardAd: Boolean, ignoreAdTime: Boolean) {
        // The first argument is null; the puzzle is identified by its pack id and number.
        navigationListener.openPuzzleScreen(
            null,
            norsaTia.pack.id,
            norsaTia.number,
            norsaTia.isRewarded,
            showRewardAd,
            NavigationScreen.TournamentStart,
            ignoreAdTime
        )
    }

    override fun openMain() {
        navigationListener.openMainScreen()
    }
}
