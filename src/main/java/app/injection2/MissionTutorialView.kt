/*
 * What the presenter calls on the dialog: fill in checkpoints, or close.
 */
package app.injection2

import com.rentania.mpuzzle.android.missions.Checkpoint

interface MissionTutorialView {
    fun init(checkpoints: List<Checkpoint>)
    fun exit()
}
