/*
 * Contract for opening the collect-prizes screen for a checkpoint, its rewards and a start
 * position.
 */
package seldeto

import app.checkpoint2.CheckpointReward
import com.rentania.utils.Position

interface CollectPrizesRouter {
    fun showCollectPrizes(
        checkpoinNum: Int,
        checkpointRewards: List<CheckpointReward>,
        flyStartCoords: Position
    )
}
