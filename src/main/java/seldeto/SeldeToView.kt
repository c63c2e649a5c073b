/*
 * Operations the presenter calls on the progress dialog: show the initial state, animate to new
 * points, hide the progress view, and close once everything is hidden.
 */
package seldeto

import com.rentania.mpuzzle.android.collectevent.core.EventAssets
import app.config.Checkpoint

interface SeldeToView {
    fun showCollectEvent(skin: EventAssets,
                         checkpoints: List<Checkpoint>,
                         pointsCount: Int,
                         nextCheckpoint: Int,
                         progress: Int)

    fun animateCollectEventProgressTo(pointsCount: Int,
                                      nextCheckpoint: Int,
                                      progress: Int,
                                      openedCheckpoints: List<Int>)

    fun hideSeldeToView()

    fun onAllCollectEventViewsHidden()
}
