/*
 * Calls the presenter makes into the notification screen: fill content, start the shimmer, close.
 */
package achievement.notification

import achievement.Achievement

interface AchievementNotificationView {
    fun fillData(achievement: Achievement)
    fun startIconShimmer()
    fun exit()
}
