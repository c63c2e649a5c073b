/*
 * Turns boost balance changes and boost uses into analytics events sent through
 * EvritoAnalyticsManager. Both balance-change overloads map the boost to a display name and then
 * meet in sendBalanceChange. The typed overload also maps the action enum to a label, while the
 * string overload passes its action through unchanged. Every event carries the session ID read
 * when the event is built, and balance events also await the current level from LevelManager.
 */
package com.rentania.mpuzzle.android.boosts

import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.utils.analytics.EvritoAnalyticsManager

class BoostsAnalyticsManagerImpl(
    private val evritoAnalytics: EvritoAnalyticsManager,
    private val levelManager: LevelManager
) :
    BoostsAnalyticsManager {

    /**
     * The network comes from the action data, so it is attached only when the caller set one.
     */
    override suspend fun sendBoostBalanceChange(boostType: BoostType, amountToAdd: Int, boostAmount: Int, action: BoostsActionData) {
        sendBalanceChange(boostType.toTypeName(), amountToAdd, boostAmount, action.action.toActionName(), action.network)
    }

    override fun sendBoostUsed(type: BoostType) {
        sendBoostUsedEvent(type.toTypeName())
    }

    companion object {
        private const val EVENT_BOOSTS_BALANCE_CHANGE = "BoostsBalanceChange"
        private const val EVENT_BOOST_USED = "BoostUsed"

        private const val PARAM_TYPE = "Type"
        private const val PARAM_AMOUNT = "Amount"
        private const val PARAM_ACTION = "Action"
        private const val PARAM_LEVEL = "Level"
        private const val PARAM_TOTAL = "Total"
        private const val PARAM_NETWORK = "Network"

        /**
         * Maps each source action to its analytics label. The when has no else branch, so a new
         * enum value will not compile until it is mapped here. BOOST_USED reuses the BoostUsed
         * event name as its label.
         */
        private fun com.rentania.mpuzzle.android.boosts.data.BoostType.toActionName(): String {
            return when (this) {
                com.rentania.mpuzzle.android.boosts.data.BoostType.TOURNAMENT -> "Championship"
                com.rentania.mpuzzle.android.boosts.data.BoostType.BOOST_USED -> EVENT_BOOST_USED
                com.rentania.mpuzzle.android.boosts.data.BoostType.BIG_OFFER -> "BelvaDor"
                com.rentania.mpuzzle.android.boosts.data.BoostType.ADS -> "VideoAds"
                com.rentania.mpuzzle.android.boosts.data.BoostType.LEVEL_UP -> "LevelReward"
                com.rentania.mpuzzle.android.boosts.data.BoostType.MISSION -> "Mission"
                com.rentania.mpuzzle.android.boosts.data.BoostType.BACK_REWARD -> "ReturnReward"
                com.rentania.mpuzzle.android.boosts.data.BoostType.RANDOM_BOX -> "MonthlyVideoReward"
                com.rentania.mpuzzle.android.boosts.data.BoostType.CHECKPOINT -> "CheckPoint"
                com.rentania.mpuzzle.android.boosts.data.BoostType.IN_APP -> "InAppPurchase"
                com.rentania.mpuzzle.android.boosts.data.BoostType.COINS -> "CoinPurchase"
                com.rentania.mpuzzle.android.boosts.data.BoostType.RV_AFTER_GAME -> "RVAfterGame"
            }
        }

        /**
         * PREVIEW is reported as "Image" rather than as a form of its own name.
         */
        private fun BoostType.toTypeName(): String {
            return when (this) {
                BoostType.MAGNET -> "Magnet"
                BoostType.FIREWORKS -> "Fireworks"
                BoostType.EDGES -> "Edges"
                BoostType.GHOST -> "Ghost"
                BoostType.PREVIEW -> "Image"
            }

        }
    }

    /**
     * The action string is sent verbatim, so the caller must supply the analytics label itself.
     */
    override suspend fun sendBoostBalanceChange(type: BoostType, amount: Int, total: Int, action: String, network: String?) {
        sendBalanceChange(type.toTypeName(), amount, total, action, network)
    }

    /**
     * Sends parameters in the order Type, Amount, Action, Level, Total, then an optional Network.
     * For example, amountToAdd 3 with boostAmount 5 sends Amount 3 and Total 5.
     */
    private suspend fun sendBalanceChange(type: String, amount: Int, total: Int, action: String, network: String?) {
        val event = AnalyticsEvent(EVENT_BOOSTS_BALANCE_CHANGE, evritoAnalytics.sessionId)
        event.addParam(EvritoAnalyticsEventParameter(PARAM_TYPE, type))
        event.addParam(EvritoAnalyticsEventParameter(PARAM_AMOUNT, amount))
        event.addParam(EvritoAnalyticsEventParameter(PARAM_ACTION, action))
        // Suspends until LevelManager returns the level, which is read at send time.
        event.addParam(EvritoAnalyticsEventParameter(PARAM_LEVEL, levelManager.getLevelAsync()))
        event.addParam(EvritoAnalyticsEventParameter(PARAM_TOTAL, total))
        // A null network leaves the parameter out entirely.
        if (network != null) {
            event.addParam(EvritoAnalyticsEventParameter(PARAM_NETWORK, network))
        }
        evritoAnalytics.sendEvent(event)
    }

    /**
     * Does not suspend, because this event carries only the type, with no level or balance.
     */
    private fun sendBoostUsedEvent(type: String) {
        val event = AnalyticsEvent(EVENT_BOOST_USED, evritoAnalytics.sessionId)
        event.addParam(EvritoAnalyticsEventParameter(PARAM_TYPE, type))
        evritoAnalytics.sendEvent(event)
    }
}
