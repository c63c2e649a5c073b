/*
 * Turns achievement listener callbacks into analytics events. Each callback builds one
 * AnalyticsEvent tagged with the manager's current session id, attaches named parameters, and
 * passes it to trackEvent. The two achievement callbacks send the same six achievement fields, and
 * the completion callback also sends the coin reward amount. The rewards callback instead sends
 * dialog counts, a duration and the trigger source text. No state is kept between calls besides
 * the injected manager.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter

internal class AchievementAnalytics(private val evritoAnalytics: AnalyticsManager):
    AchievementAnalyticsListener {
    override fun onAchievementStarted(achievement: Achievement2) {
        // The session id is read when the event is built, so each event carries whichever session
        // is current at that moment.
        val analyticsEvent = AnalyticsEvent("AchievementCompleted",
            evritoAnalytics.sessionId
        )
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("id_achievement", achievement.id))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Type", achievement.type.value))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Difficulty", achievement.difficulty))
        // Reported one above the stored value, so an achievement at level 0 is sent as Level 1.
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Level", achievement.level + 1))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("MaxLevel", achievement.levelMax))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Count", achievement.progressMax))
        evritoAnalytics.trackEvent(analyticsEvent)
    }

    override fun onAchievementCompleted(achievement: Achievement2) {
        val analyticsEvent = AnalyticsEvent("ReceivedAchievementReward",
            evritoAnalytics.sessionId
        )
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("id_achievement", achievement.id))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Type", achievement.type.value))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Difficulty", achievement.difficulty))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Level", achievement.level + 1))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("MaxLevel", achievement.levelMax))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Count", achievement.progressMax))
        // Only the coin amount is sent; any other part of the reward is not included.
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Rewards", achievement.coinsReward.amount))
        evritoAnalytics.trackEvent(analyticsEvent)
    }

    override fun onRewardsAvailable(
        rewardsAvailable: Int,
        receivedAvailable: Int,
        duration: Int,
        fromLocation: TriggerSource
    ) {
        val analyticsEvent = AnalyticsEvent("AchievementDlgAction",
            evritoAnalytics.sessionId
        )
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("RewardsAvailable", rewardsAvailable))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("ReceivedAvailable", receivedAvailable))
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
        // The trigger source is sent as its text form, not as the enum-like object itself.
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("FromLocation", fromLocation.text))
        evritoAnalytics.trackEvent(analyticsEvent)
    }

    companion object
}
