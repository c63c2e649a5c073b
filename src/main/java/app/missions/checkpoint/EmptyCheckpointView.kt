/*
 * A checkpoint view that inflates its completed layout without attaching it to the parent, and
 * does nothing when asked to animate or cancel.
 */
package app.missions.checkpoint

import app.achievement.binding.ObsaVexCheckpointCompleteBinding

import com.rentania.mpuzzle.android.missions.Checkpoint

import android.view.View
import android.view.ViewGroup

class EmptyCheckpointView(checkpoint: Checkpoint, parent: ViewGroup) : CheckpointView(checkpoint, parent) {

    val vb: ObsaVexCheckpointCompleteBinding = ObsaVexCheckpointCompleteBinding.inflate(inflater, parent, false)

    override val view: View
        get() = vb.root

    override fun animate(index: Int) {

    }

    override fun cancel() {

    }

}
