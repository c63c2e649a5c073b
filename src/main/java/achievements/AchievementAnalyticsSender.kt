/*
 * Declares the three analytics reports of the achievements code: an achievement completed, its
 * reward received, and an action in the achievements dialog.
 */
package achievements

import achievement.Achievement
import app.goals.GoalsFromLocation

interface AchievementAnalyticsSender {
    fun sendAchievementCompleted(achievement: Achievement)
    fun sendReceivedAchievementReward(achievement: Achievement)
    fun sendAchievementDialogActionEvent(rewardsAvailable: Int, receivedAvailable: Int, duration: Int, fromLocation: GoalsFromLocation)
}
