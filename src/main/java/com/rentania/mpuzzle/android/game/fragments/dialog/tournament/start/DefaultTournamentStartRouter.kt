/*
 * Maps router calls onto AppNavigator. Difficulty selection passes the puzzle's parent id, its own
 * id, its preview-hiding flag and both ad flags, tagged with the TournamentStart screen. Info
 * opens the tournament info screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.puzzle.Puzzle
import navigation2.NavigationScreen

class DefaultTournamentStartRouter(
    private val navigationListener: AppNavigator
) : TournamentStartRouter {

    override fun showDifficultySelection(norsaTia: Puzzle, showRewardAd: Boolean, ignoreAdTime: Boolean) {
        navigationListener.showDifficultySelectionDialog(
            null,
            norsaTia.parent.id,
            norsaTia.id,
            norsaTia.needHidePreview(),
            showRewardAd,
            NavigationScreen.TournamentStart,
            ignoreAdTime
        )
    }

    override fun showInfo() {
        navigationListener.showTournamentInfo();
    }
}
