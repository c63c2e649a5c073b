/*
 * Command that starts a game from a GameModel through GameStarter. It forwards whether the start
 * follows a reward video and which PromoType is the source. It counts as fragment navigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.GameStarter

class StartGameNavigation(
    private val gameModel: GameModel,
    private val isAfterRewardVideo: Boolean,
    private val sourceStartPuzzle: PromoType,
    private val startGameRouter: GameStarter
) : NavigationCommand {

    override fun execute() {
        startGameRouter.startGame(gameModel, isAfterRewardVideo, sourceStartPuzzle)
    }

    override fun isFragmentNavigation(): Boolean = true
}
