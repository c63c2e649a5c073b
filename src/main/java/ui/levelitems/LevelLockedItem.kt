/*
 * List row data for a locked level, carrying ticket counts, a progress value and its reward type.
 */
package ui.levelitems

import app.levels.Level
import app.levels.RewardType

data class LevelLockedItem(
    val number: Int,
    val rewardType: RewardType,
    val needRewardIcon: Boolean,
    val haveTickets: Int,
    val needTickets: Int,
    val needProgress: Boolean,
    val progress: Float,
    val needConnection: Boolean,
    val level: Level
) : ListItem
