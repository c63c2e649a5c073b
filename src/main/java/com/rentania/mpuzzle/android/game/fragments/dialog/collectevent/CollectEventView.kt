package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import app.config.Checkpoint
import com.rentania.mpuzzle.android.collectevent.core.EventAssets
import com.rentania.utils.Rect2
import collectevent.localization.CollectEventLocalization
import java.io.File

interface CollectEventView {
    /**
     * progress comes from getProgress over the current checkpoint range. needShowAccelerateBtn
     * reflects earlier in-progress showings.
     */
    fun setupUI(
        skin: EventAssets,
        localization: CollectEventLocalization,
        finishTime: Long,
        checkpointsInfo: List<Checkpoint>,
        pointsCount: Int,
        nextCheckpoint: Int,
        progress: Int,
        popupState: CollectEventState,
        descriptionTextColor: String,
        boostValue: Int,
        needShowAccelerateBtn: Boolean
    )
    
    fun close()
    
    fun showError()
    
    fun showCheckpointImageHint(checkpointViewRect: Rect2, checkpointNum: Int, checkpointImage: File)
    
    /**
     * pointsLeft may be zero or negative.
     */
    fun showPointsHint(pointsLeft: Int, currencyImg: File)
    
    /**
     * Shown while a start or a skip is pending.
     */
    fun setStartButtonProgressVisibility(isVisible: Boolean)
    
    fun setCloseButtonEnabled(isEnabled: Boolean)

}
