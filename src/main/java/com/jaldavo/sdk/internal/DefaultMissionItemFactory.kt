/*
 * Turns a MissionProgress into a display holder chosen by its state: in-progress missions become
 * MissionItem, completed unclaimed ones become ClaimMissionItem, and completed claimed ones become
 * ExpiringMission. createMissionView is the single public entry point, and only the in-progress
 * path consults the text provider and the purchase manager.
 */
package com.jaldavo.sdk.internal

class DefaultMissionItemFactory(
    private val textProvider: MissionTextProvider,
    private val downloadManager: PurchaseManager,
) : MissionViewFactory {
    private fun createInProgressItem(it: MissionProgress): MissionHolder {
        val puzzleMission = it as? SolvePuzzleRequest
        // The reward id is looked up only for SolvePuzzleRequest missions; every other mission
        // type leaves it null, so the purchase manager is never queried for them.
        val reward = puzzleMission?.puzzleId
        // The action stays enabled unless the puzzle is already pending or owned
        val pendingOrOwned = if (puzzleMission == null || reward == null) false else downloadManager.isPendingOrOwned(reward)
        // Only BonusGoal missions get the long-press action enabled.
        return MissionItem(
            mission = it,
            deadline = it.deadline,
            message = textProvider.getMissionDescription(it),
            status = it.completionPercent,
            criteria = it.rewardType,
            rewardValue = it.rewardInfo.value,
            rewardType = it.tier,
            actionMessage = textProvider.getMissionTitle(it),
            actionEnabled = !pendingOrOwned,
            actionLongEnabled = it is BonusGoal
        )
    }

    private fun createCompletedItem(it: MissionProgress) : MissionHolder =
        ClaimMissionItem(
            mission = it,
            criteria = it.rewardType,
            rewardValue = it.rewardInfo.value,
            rewardType = it.tier
        )

    private fun createLockedItem(it: MissionProgress): MissionHolder =
        ExpiringMission(mission = it, deadline = it.deadline)

    override fun createMissionView(mission: MissionProgress): MissionHolder {
        return when(mission.state) {
            MissionState.IN_PROGRESS -> createInProgressItem(mission)
            // A claimed completed mission keeps only its deadline; unclaimed ones get the claim
            // holder with reward data.
            MissionState.COMPLETED -> if (mission.isClaimed) createLockedItem(mission) else createCompletedItem(mission)
            else -> throw IllegalArgumentException()
        }
    }

}
