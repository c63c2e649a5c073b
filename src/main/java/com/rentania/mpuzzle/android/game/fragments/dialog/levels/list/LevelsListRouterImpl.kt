/*
 * Forwards each routing call to the app navigator or the game starter. Dialog requests carry the
 * levels list's own fragment manager.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import androidx.fragment.app.FragmentManager
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import navigation2.NavigationScreen

class LevelsListRouterImpl(
    private val levelsListFragmentManager: FragmentManager,
    private val navigationListener: AppNavigator,
    private val gameRouter: GameStarter
) : LevelsListRouter {
    override fun showDifficultySelection(packageId: Long, puzzleId: Long) {
        // Passes three false flags and a null through unchanged, and tags the request with
        // NavigationScreen.LevelsList.
        navigationListener.showDifficultySelectionDialogCallback(packageId, puzzleId, false, false, false, NavigationScreen.LevelsList, null, levelsListFragmentManager)
    }

    override fun startGame(gameModel: GameModel) {
        // Always passes false and PromoType.LEVELS_MAP, whichever game model is started.
        gameRouter.startGame(gameModel, false, PromoType.LEVELS_MAP)
    }

    override fun showLevelUp(levelUpInfo: LevelUpInfo, iconData: LevelsListItemIconData) {
        navigationListener.showLevelUp(levelUpInfo, iconData, levelsListFragmentManager)
    }
}
