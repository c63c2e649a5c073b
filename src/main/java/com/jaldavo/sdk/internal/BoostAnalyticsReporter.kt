/*
 * Turns boost balance changes and boost uses into analytics events and sends them through the
 * injected analytics manager. The public track methods turn enum values into fixed label strings,
 * then hand off to two private builders. Each builder stamps its event with the manager's current
 * session id.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.boosts.BoostType

internal class BoostAnalyticsReporter(
    private val evritoAnalytics: AnalyticsManager,
    private val levelManager: LevelManager2
) : BoostAnalytics {

    companion object {}

    /**
     * An exhaustive `when` used as an expression, so adding an AdAction constant fails to compile
     * until it gets a label here. The returned strings are the values sent in the event's Action
     * field.
     */
    private fun actionName(action: AdAction) = when (action) {
        AdAction.BOOST_USED -> "BoostUsed"
        AdAction.TOURNAMENT -> "Championship"
        AdAction.BIG_OFFER -> "BelvaDor"
        AdAction.ADS -> "VideoAds"
        AdAction.LEVEL_UP -> "LevelReward"
        AdAction.MISSION -> "Mission"
        AdAction.BACK_REWARD -> "ReturnReward"
        AdAction.RANDOM_BOX -> "MonthlyVideoReward"
        AdAction.CHECKPOINT -> "CheckPoint"
        AdAction.IN_APP -> "InAppPurchase"
        AdAction.COINS -> "CoinPurchase"
        AdAction.RV_AFTER_GAME -> "RVAfterGame"
    }

    /**
     * Exhaustive over BoostType. Each constant maps to the label sent as the event's Type.
     */
    private fun boostTypeName(type: BoostType) = when (type) {
        BoostType.MAGNET -> "Magnet"
        BoostType.FIREWORKS -> "Fireworks"
        BoostType.EDGES -> "Edges"
        BoostType.GHOST -> "Ghost"
        BoostType.PREVIEW -> "Image"
    }

    /**
     * Level is read from the level manager when the event is built, not when the change happened.
     * Network is added only when non-null, so the event carries five or six parameters.
     */
    private suspend fun sendBoostBalanceChange(
        type: String,
        amount: Int,
        total: Int,
        action: String,
        network: String?
    ) {
        val event = AnalyticsEvent2("BoostsBalanceChange", evritoAnalytics.sessionId).apply {
            addParameter(EvritoAnalyticsEventParameter("Type", type))
            addParameter(EvritoAnalyticsEventParameter("Amount", amount))
            addParameter(EvritoAnalyticsEventParameter("Action", action))
            addParameter(EvritoAnalyticsEventParameter("Level", levelManager.levelCount()))
            addParameter(EvritoAnalyticsEventParameter("Total", total))
            network?.let { addParameter(EvritoAnalyticsEventParameter("Network", it)) }
        }
        evritoAnalytics.trackEvent(event)
    }

    /**
     * Not suspending, unlike the balance-change path. The event carries only the Type parameter.
     */
    private fun sendBoostUsed(type: String) {
        val event = AnalyticsEvent2("BoostUsed", evritoAnalytics.sessionId).apply {
            addParameter(EvritoAnalyticsEventParameter("Type", type))
        }
        evritoAnalytics.trackEvent(event)
    }

    override suspend fun trackBoostAction(
        type: BoostType,
        amount: Int,
        total: Int,
        actionData: BoostsActionData
    ) {
        sendBoostBalanceChange(
            boostTypeName(type),
            amount,
            total,
            actionName(actionData.action),
            actionData.network
        )
    }

    override fun trackBoostUsed(type: BoostType) {
        sendBoostUsed(boostTypeName(type))
    }

    /**
     * Unlike trackBoostAction, the action string is sent as given, with no AdAction mapping.
     */
    override suspend fun trackBoostChange(
        type: BoostType,
        amount: Int,
        total: Int,
        action: String,
        network: String?
    ) {
        sendBoostBalanceChange(boostTypeName(type), amount, total, action, network)
    }
}
