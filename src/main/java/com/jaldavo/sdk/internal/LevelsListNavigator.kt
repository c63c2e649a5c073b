/*
 * Implements Router for the levels list by forwarding each request. Games go to the
 * PlayerRequestCallback, while level-up and puzzle screens go to the NavigationListener together
 * with the levels list's FragmentManager. It keeps no state beyond these three collaborators.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.activities.NavigationListener
import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.PromoType

class LevelsListNavigator(
    private val levelsListFragmentManager: FragmentManager,
    private val navigationListener: NavigationListener,
    private val gameRouter: PlayerRequestCallback
) : Router {

    override fun openGame(gameModel: GameModel) {
        // Games opened from here are always tagged PromoType.LEVELS_MAP as their source.
        gameRouter.onSecondResult(gameModel, false, PromoType.LEVELS_MAP)
    }

    override fun showLevelUp(levelUpInfo: LevelUpInfo, iconData: LevelsListItemIconData) {
        navigationListener.showLevelUpScreen(levelUpInfo, iconData, levelsListFragmentManager)
    }

    override fun openPuzzle(packageId: Long, puzzleId: Long) {
        // The call passes NavigationScreen.LevelsList as the origin screen and uses the same
        // fragment manager as showLevelUp.
        navigationListener.openPuzzleScreen(packageId, puzzleId, false, false, false, NavigationScreen.LevelsList, null, levelsListFragmentManager)
    }
}
