/*
 * Callbacks for mission lifecycle and mission dialog choices; the overload pairs separate plain
 * Mission2 objects from a CheckpointMission reaching one Checkpoint.
 */
package com.rentania.mpuzzle.android.missions

interface MissionListener {
    fun sendLoginButtonPressed()

    fun sendMissionAccomplished(mission: Mission2)

    fun sendMissionAccomplished(obsaVex: CheckpointMission, checkpoint: Checkpoint)

    /**
     * Reports a reward claim together with a total key count.
     */
    fun sendMissionDialogActionGetReward(mission: Mission2, totalKeys: Int)

    fun sendMissionDialogActionGetReward(obsaVex: CheckpointMission, checkpoint: Checkpoint)

    fun sendMissionDialogActionAdShow()

    fun sendMissionDialogActionGetMonthlyPack()

    fun sendMissionDialogActionPlay(mission: Mission2)

    fun sendMissionDialogActionClosed()

    fun sendMissionStarted(mission: Mission2)
}
