package com.rentania.mpuzzle.android.missions

interface MissionListener {
    fun sendLoginButtonPressed()

    fun sendMissionAccomplished(mission: BaseMission)

    /**
     * Overload for one checkpoint reached within a CheckpointMission, not for the whole mission.
     */
    fun sendMissionAccomplished(obsaVex: CheckpointMission, checkpoint: Checkpoint)

    fun sendMissionDialogActionGetReward(mission: BaseMission, totalKeys: Int)

    fun sendMissionDialogActionGetReward(obsaVex: CheckpointMission, checkpoint: Checkpoint)

    fun sendMissionDialogActionAdShow()

    fun sendMissionDialogActionGetMonthlyPack()

    fun sendMissionDialogActionPlay(mission: BaseMission)

    fun sendMissionDialogActionClosed()

    fun sendMissionStarted(mission: BaseMission)
}
