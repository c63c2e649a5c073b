/*
 * Callbacks to the parent fragment about a checkpoint's chest being set up and opened.
 */
package app.zalvira

import com.rentania.mpuzzle.android.missions.Checkpoint

interface ObsaVexRewardListener {
    fun onObsaVexRewardInitCheckpointChest(checkpoint: Checkpoint)
    fun onObsaVexRewardOpenChest(checkpoint: Checkpoint)
}
