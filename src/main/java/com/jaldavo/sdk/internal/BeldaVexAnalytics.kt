/*
 * Adapts AnalyticsTracker callbacks into calls on an injected AnalyticsManager and, for one
 * suspend reward path, on BoostsAnalytics. Most event-scoped callbacks wrap the event name in a
 * DialogParams tagged DialogType.SEASON_PASS before forwarding it, so every such report lands in
 * that category whatever the caller passes. Only rewardReceived(data, ...) builds its own
 * AnalyticsEvent, tagging it with the manager's current sessionId. The class keeps no state of its
 * own beyond the two collaborators, so the calls can come in any order.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.boosts.BoostType
import app.analytics.EventAnalyticsData as DialogParams
import app.analytics.RewardCategory as DialogType
import tutorial.BeldaVexTutorial
import ads.RewardType

/**
 * Holds only the two injected sinks. Each override forwards at once and returns nothing, and only
 * rewardReceivedSuspend suspends.
 */
internal class BeldaVexAnalytics(
    private val evritoAnalytics: AnalyticsManager,
    private val boostsAnalytics: BoostsAnalytics,
) : AnalyticsTracker {

    override fun tutorialStepTracked(eventName: String, stepIndex: Int, isPremium: Boolean, duration: Long) {
        evritoAnalytics.trackEventLevelUpDefaults(
            DialogParams(DialogType.SEASON_PASS, eventName),
            stepIndex,
            isPremium = isPremium,
            duration = duration
        )
    }

    override fun resourceChanged(eventName: String, amount: Int, total: Int, source: SourceType) {
        // The fixed literal "SP" is passed as the resource label for every resourceChanged call,
        // so callers cannot choose another resource here.
        evritoAnalytics.trackEventPointsAdded(
            DialogParams(DialogType.SEASON_PASS, eventName),
            "SP",
            amount,
            total,
            source
        )
    }

    override fun dialogOpened(eventName: String, dialogName: String, from: TicketSource) {
        evritoAnalytics.trackDlgWithEventFrom(dialogName, DialogParams(DialogType.SEASON_PASS, eventName), from)
    }

    override fun eventTracked(eventName: String) {
        evritoAnalytics.trackEvent(DialogParams(DialogType.SEASON_PASS, eventName))
    }

    override fun eventTrackedWithReason(eventName: String, reason: TaskStatus) {
        evritoAnalytics.trackEventFinished(
            DialogParams(DialogType.SEASON_PASS, eventName),
            reason
        )
    }

    override fun tutorialEvent(tutorial: BeldaVexTutorial) {
        evritoAnalytics.trackTutorialAnimationStarted(tutorial.tutorialName)
    }

    override fun cosmeticReceived(type: RewardTarget, id: String, name: String?) {
        evritoAnalytics.trackCosmeticReceived(type, id, name)
    }

    override fun rewardReceived(data: RewardsBatch, type: String, amount: Int, rewardId: String?) {
        // Booleans are sent as 1/0 integers. For example, a premium reward that is not a ticket
        // gives Premium=1 and Ticket=0.
        val event = AnalyticsEvent("BeldaVexRewardReceived", evritoAnalytics.sessionId).apply {
            addParameter(EvritoAnalyticsEventParameter("EventName", data.eventName))
            addParameter(EvritoAnalyticsEventParameter("LevelNumber", data.levelNumber))
            addParameter(EvritoAnalyticsEventParameter("Premium", if (data.isPremium) 1 else 0))
            addParameter(EvritoAnalyticsEventParameter("Ticket", if (data.isTicket) 1 else 0))
            addParameter(EvritoAnalyticsEventParameter("Type", type))
            addParameter(EvritoAnalyticsEventParameter("Amount", amount))
            // RewardID and ChestID are added only when they are non-null, so the event carries six
            // to eight parameters.
            if (rewardId != null) {
                addParameter(EvritoAnalyticsEventParameter("RewardID", rewardId))
            }
            data.chestId?.let {
                addParameter(EvritoAnalyticsEventParameter("ChestID", it))
            }
        }

        evritoAnalytics.trackEvent(event)
    }

    override fun dialogContinue(eventName: String, dialogName: String, isContinue: Boolean) {
        evritoAnalytics.trackDlgWithEventData(
            dialogName, isContinue,
            DialogParams(DialogType.SEASON_PASS, eventName)
        )
    }

    override suspend fun rewardReceivedSuspend(reward: Int, total: Int) {
        // This suspend overload reports through boostsAnalytics as a MAGNET boost, while the plain
        // overload below reports a coin change. Both use the same "BeldaVexReward" label.
        boostsAnalytics.trackBoostSuspend(BoostType.MAGNET, reward, total, "BeldaVexReward")
    }

    override fun rewardReceived(reward: Int, total: Int) {
        evritoAnalytics.trackCoinsChangedSimple("BeldaVexReward", reward, null, total)
    }

    companion object
}
