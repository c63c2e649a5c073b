/*
 * Implements the router by passing its three arguments, plus the fragment manager given at
 * construction, on to the app navigator's showCollectPrizes; it adds no logic of its own.
 */
package seldeto

import androidx.fragment.app.FragmentManager
import app.checkpoint2.CheckpointReward
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.Position

internal class CollectPrizesRouterImpl(
    val navigation: AppNavigator,
    val fragmentManager: FragmentManager
) : CollectPrizesRouter {

    override fun showCollectPrizes(
        checkpoinNum: Int,
        checkpointRewards: List<CheckpointReward>,
        flyStartCoords: Position
    ) = navigation.showCollectPrizes(checkpoinNum, checkpointRewards, fragmentManager, flyStartCoords)
}
