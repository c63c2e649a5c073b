/*
 * Callbacks that report stages of the checkpoint animation sequence, passing opened checkpoint
 * numbers or checkpoint positions.
 */
package app.checkpoint

import com.rentania.utils.Position

interface CheckpointAnimationCallback {
    fun onRainbowShown()
    fun onCheckpointAchievedAnimationStart(openedCheckpoints: List<Int>)
    fun onAllAnimationsFinished()
    fun onViewInitializationFinished(checkpointCoordinates: List<Position>)
    fun onCheckpointPreAchieved()
}
