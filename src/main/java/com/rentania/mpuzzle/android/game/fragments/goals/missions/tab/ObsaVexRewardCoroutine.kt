package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import com.rentania.mpuzzle.android.missions.Checkpoint

// Grants every reward of the checkpoint, then opens the super mission chest popup
suspend fun MissionsPresenterImpl.obsaVexRewardCoroutine(checkpoint: Checkpoint) {
    // All rewards are applied before the listener is told and before the popup opens.
    checkpoint.rewards.forEach { reward ->
        addReward(reward.type, reward.value)
    }
    // The popup is skipped when the view is not a MissionsView.
    missionsAnalyticsManager.sendMissionDialogActionGetReward(obsaVex, checkpoint)

    (view as? MissionsView)?.getObsaVexChestData(checkpoint) { chestData ->
        router.showObsaVexReward(checkpoint, chestData)
    }
}
