/*
 * Callback interface for mission events: progress with a total key count, completion, lock and
 * unlock, reset, close, hide and show, plus ObsaVex checkpoint start, completion and failure.
 */
package com.jaldavo.sdk.internal

interface MissionListener {
    fun onMissionProgress(mission: MissionProgress, totalKeys: Int)
    fun onMissionCompleted(mission: MissionProgress)
    fun onMissionLocked(mission: MissionProgress)
    fun onMissionUnlocked(mission: MissionProgress)
    fun onReset()
    fun onClose()
    fun onHide()
    fun onShow()
    fun onObsaVexStarted(obsaVex: CheckpointTimeline, checkpoint: MissionCheckpoint)
    fun onObsaVexCompleted(obsaVex: CheckpointTimeline, checkpoint: MissionCheckpoint)
    fun onObsaVexFailed(obsaVex: CheckpointTimeline, checkpoint: MissionCheckpoint)
}
