/*
 * Declares callbacks for achievement events: a start, a completion, and rewards becoming available
 * with counts, a duration and a trigger source.
 */
package com.jaldavo.sdk.internal

interface AchievementAnalyticsListener {
    fun onAchievementStarted(achievement: Achievement)
    fun onAchievementCompleted(achievement: Achievement)
    fun onRewardsAvailable(
        rewardsAvailable: Int,
        receivedAvailable: Int,
        duration: Int,
        fromLocation: TriggerSource
    )
}
