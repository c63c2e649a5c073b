/*
 * Click callbacks for a checkpoint's box and images, each passing the clicked view and checkpoint
 * number.
 */
package app.checkpoint

import android.view.View

interface CheckpointClickListener {
    fun onCheckpointBoxClick(view: View, checkpointNum: Int)
    fun onBlockedCheckpointImageClick(view: View, checkpointNum: Int)
    fun onCheckpointImageClick(view: View, checkpointNum: Int)
}
