/*
 * Turns a mission into the list item that matches its state. An in-progress mission becomes an
 * ActiveMissionItem, with its texts taken from the injected MissionTextProvider and its enabled
 * flag taken from the download manager. A completed mission becomes an AdItem while it waits for
 * restart, and otherwise a LoadingMissionItem. Any other state makes createItem throw.
 */
package mission.item

import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.missions.BonusMission
import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.android.missions.MissionStatus
import com.rentania.mpuzzle.android.missions.PackageMission

class DefaultMissionItemFactory(
    private val textProvider: MissionTextProvider,
    private val downloadManager: PackDownloadManager3
) : MissionItemFactory {

    private fun createActiveItem(mission: Mission2): ActiveMissionItem {
        // A missing productCode, or a mission that is not a PackageMission, skips the download
        // check, so the item is enabled.
        val id = (mission as? PackageMission)?.productCode
        // A package mission stays disabled while its pack is being downloaded or prepared
        val downloadOrPrepare = when {
            mission is PackageMission && id != null -> downloadManager.isDownloadOrPrepare(id)
            else -> false
        }
        return ActiveMissionItem(
            mission = mission,
            expirationTime = mission.expirationTime,
            descriptionText = textProvider.getDescriptionText(mission),
            progress = mission.progressWithoutChange,
            rewardType = mission.rewardType,
            rewardValue = mission.rewardValue.count,
            keysReward = mission.keysReward,
            buttonText = textProvider.getButtonText(mission),
            isEnabled = !downloadOrPrepare,
            isBonus = mission is BonusMission
        )
    }

    /**
     * The item starts with isLoading false, so it begins in its idle state.
     */
    private fun createRewardItem(mission: Mission2): LoadingMissionItem {
        return LoadingMissionItem(
            mission = mission,
            rewardType = mission.rewardType,
            rewardValue = mission.rewardValue.count,
            keysReward = mission.keysReward,
            isLoading = false
        )
    }

    private fun createWaitingRestartItem(mission: Mission2): AdItem {
        return AdItem(mission = mission, expirationTime = mission.expirationTime)
    }

    /**
     * Only IN_PROGRESS and COMPLETED are handled; every other status throws an
     * IllegalArgumentException with no message, so callers must filter missions by state first.
     */
    override fun createItem(mission: Mission2): MissionItem {
        return when (mission.state) {
            MissionStatus.IN_PROGRESS -> createActiveItem(mission)
            MissionStatus.COMPLETED -> when {
                // The restart check applies only to completed missions, and it takes precedence
                // over building the reward item.
                mission.isWaitingForRestart -> createWaitingRestartItem(mission)
                else -> createRewardItem(mission)
            }
            else -> throw IllegalArgumentException()
        }
    }
}
