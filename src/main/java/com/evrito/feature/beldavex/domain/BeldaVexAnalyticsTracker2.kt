/*
 * Routes this feature's analytics calls to two analytics managers and adds the feature's fixed
 * labels. Most calls go to EvritoAnalyticsManager, with the event name wrapped in
 * EventAnalyticsData tagged RewardCategory.SEASON_PASS. Magnet balance changes go to
 * BoostsAnalyticsManager instead. Reward receipt is the one event built field by field as a raw
 * AnalyticsEvent. The class keeps no mutable state, only the two injected managers and the
 * constant names in the companion, so the calls can be made in any order.
 */
package com.evrito.feature.beldavex.domain

import app.analytics.AdPlacement
import app.analytics.ContentSource
import app.analytics.EventAnalyticsData
import app.analytics.EventOutcome
import app.analytics.RewardCategory
import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.utils.analytics.ProfileItemType
import com.rentania.utils.analytics.EvritoAnalyticsManager
import tutorial.BeldaVexTutorial

class BeldaVexAnalyticsTracker2(
    private val evritoAnalytics: EvritoAnalyticsManager,
    private val boostsAnalytics: BoostsAnalyticsManager,
) : BeldaVexAnalyticsTracker {

    /**
     * Coin changes carry VALUE_SP_REWARD as the first argument, and the third argument is always
     * null here.
     */
    override fun sendCoinsBalanceChanged(reward: Int, total: Int) {
        evritoAnalytics.sendCoinsBalanceChangedEvent(
            VALUE_SP_REWARD,
            reward,
            null,
            total
        )
    }

    /**
     * Unlike the coin method this one suspends. The source label VALUE_SP_REWARD comes last here,
     * after reward and total, so the argument order differs from the coin call.
     */
    override suspend fun sendMagnetsBalanceChanged(reward: Int, total: Int) {
        boostsAnalytics.sendBoostBalanceChange(
            BoostType.MAGNET,
            reward,
            total,
            VALUE_SP_REWARD
        )
    }

    override fun sendEventStarted(eventName: String) {
        evritoAnalytics.sendEventStarted(
            EventAnalyticsData(type = RewardCategory.SEASON_PASS, name = eventName),
        )
    }

    /**
     * The outcome is passed through as given and is not checked here.
     */
    override fun sendEventFinished(eventName: String, reason: EventOutcome) {
        evritoAnalytics.sendEventFinished(
            EventAnalyticsData(type = RewardCategory.SEASON_PASS, name = eventName),
            reason,
        )
    }

    /**
     * The dialog name comes first, then the event data, then the placement it was opened from.
     */
    override fun sendDialogOpened(eventName: String, dialogName: String, from: AdPlacement) {
        evritoAnalytics.sendEventDialogOpened(
            dialogName,
            EventAnalyticsData(type = RewardCategory.SEASON_PASS, name = eventName),
            from,
        )
    }

    /**
     * isContinue is forwarded unchanged as the second argument, between the dialog name and the
     * event data.
     */
    override fun sendDialogClosed(eventName: String, dialogName: String, isContinue: Boolean) {
        evritoAnalytics.sendEventDialogClosed(
            dialogName,
            isContinue,
            EventAnalyticsData(type = RewardCategory.SEASON_PASS, name = eventName),
        )
    }

    /**
     * Only the tutorial's name is sent; no EventAnalyticsData or event name is attached.
     */
    override fun sendTutorialStarted(tutorial: BeldaVexTutorial) {
        evritoAnalytics.sendTutorialEvent(tutorial.tutorialName)
    }

    override fun sendPointsAdded(
        eventName: String,
        amount: Int,
        total: Int,
        source: ContentSource,
    ) {
        // itemName is always VALUE_NAME_SEASON_PASS, whatever eventName is, so only the data
        // argument tells events apart.
        evritoAnalytics.sendPointsAdded(
            data = EventAnalyticsData(RewardCategory.SEASON_PASS, eventName),
            itemName = VALUE_NAME_SEASON_PASS,
            amount = amount,
            total = total,
            source = source,
        )
    }

    override fun sendCosmeticReceived(type: ProfileItemType, id: String, name: String?) {
        evritoAnalytics.sendCosmeticReceived(type, id, name)
    }

    override fun sendLevelUp(
        eventName: String,
        stepIndex: Int,
        isPremium: Boolean,
        duration: Long,
    ) {
        // The step index is reported as levelNumber of a checkpoint event; duration is passed as
        // is, and its unit is not fixed here.
        evritoAnalytics.sendCheckpointReachedEvent(
            data = EventAnalyticsData(RewardCategory.SEASON_PASS, eventName),
            levelNumber = stepIndex,
            premium = isPremium,
            duration = duration,
        )
    }

    override fun sendRewardReceived(
        data: RewardReceivedEventData,
        type: String,
        amount: Int,
        rewardId: String?,
    ) {
        // The session id is read from the manager at call time, so each event carries the session
        // current when it is sent.
        val event = AnalyticsEvent(EVENT_SEASON_PASS_REWARD_RECEIVED, evritoAnalytics.sessionId)
        event.addParam(EvritoAnalyticsEventParameter(PARAM_EVENT_NAME, data.eventName))
        event.addParam(EvritoAnalyticsEventParameter(PARAM_LEVEL_NUMBER, data.levelNumber))
        // Booleans are sent as 1 or 0, e.g. isPremium true and hasTicket false give Premium=1,
        // Ticket=0.
        event.addParam(EvritoAnalyticsEventParameter(PARAM_PREMIUM, if (data.isPremium) 1 else 0))
        event.addParam(EvritoAnalyticsEventParameter(PARAM_TICKET, if (data.hasTicket) 1 else 0))
        event.addParam(EvritoAnalyticsEventParameter(PARAM_TYPE, type))
        event.addParam(EvritoAnalyticsEventParameter(PARAM_AMOUNT, amount))
        // Optional parameters are left out entirely when null rather than sent empty.
        if (rewardId != null) {
            event.addParam(EvritoAnalyticsEventParameter(PARAM_REWARD_ID, rewardId))
        }
        // Copied into a local so the null check below smart-casts it to non-null.
        val chestId = data.chestId
        if (chestId != null) {
            event.addParam(EvritoAnalyticsEventParameter(PARAM_CHEST_ID, chestId))
        }
        evritoAnalytics.sendEvent(event)
    }

    /**
     * These strings are the names that reports receive, so renaming any of them changes the
     * emitted events.
     */
    companion object {
        private const val VALUE_SP_REWARD = "BeldaVexReward"
        private const val VALUE_NAME_SEASON_PASS = "SP"
        private const val EVENT_SEASON_PASS_REWARD_RECEIVED = "BeldaVexRewardReceived"
        private const val PARAM_EVENT_NAME = "EventName"
        private const val PARAM_LEVEL_NUMBER = "LevelNumber"
        private const val PARAM_PREMIUM = "Premium"
        private const val PARAM_TICKET = "Ticket"
        private const val PARAM_TYPE = "Type"
        private const val PARAM_AMOUNT = "Amount"
        private const val PARAM_REWARD_ID = "RewardID"
        private const val PARAM_CHEST_ID = "ChestID"
    }
}
