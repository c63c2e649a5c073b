/*
 * Turns rewards and balance changes into analytics calls. A reward list becomes one
 * ReturnRewardReceived event tagged with the session id, carrying the reason plus parameters for
 * each reward, and is sent once all of them are added. Coin changes go to the Evrito manager, and
 * magnet changes go to the boosts manager as a MAGNET boost.
 */
package com.evrito.feature.weldedex.domain

import app.analytics3.AnalyticsEvent
import app.json.GsonProvider
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.weldedex.data.WeldeDexReward
import com.evrito.feature.weldedex.data.MultiplierValue
import com.evrito.feature.weldedex.data.RewardType

import java.util.concurrent.TimeUnit

internal class WeldeDexAnalyticsImpl(
    private val evritoAnalytics: EvritoAnalyticsManager,
    private val boostsAnalytics: BoostsAnalyticsManager,
) : WeldeDexAnalytics {

    /**
     * Shared Gson from GsonProvider, used here only to parse multiplier values.
     */
    private val gson = GsonProvider.gson

    override fun sendWeldeDexRewardReceived(rewards: List<WeldeDexReward>, reason: String) {
        val event = AnalyticsEvent("ReturnRewardReceived", evritoAnalytics.sessionId).apply {
            addParam(EvritoAnalyticsEventParameter("Reason", reason))
            // Each reward adds its own parameters in list order, so two coin rewards add two Coins
            // parameters rather than a sum, and an empty list leaves only Reason.
            rewards.forEach { reward ->
                when (reward.type) {
                    RewardType.COINS -> {
                        // value must be a decimal integer string, or toInt throws
                        // NumberFormatException and sendEvent is never reached; the same holds for
                        // subscription and magnets.
                        addParam(EvritoAnalyticsEventParameter("Coins", reward.value.toInt()))
                    }

                    RewardType.PRODUCT -> {
                        // Product value is passed through as the pack id string, unparsed.
                        addParam(EvritoAnalyticsEventParameter("PackID", reward.value))
                    }

                    RewardType.SUBSCRIPTION -> {
                        addParam(EvritoAnalyticsEventParameter("Subscription", reward.value.toInt()))
                    }

                    RewardType.MAGNETS -> {
                        addParam(EvritoAnalyticsEventParameter("Magnets", reward.value.toInt()))
                    }

                    RewardType.MULTIPLIER -> {
                        // value holds JSON such as {"ratio":2,"duration":30}, which yields Ratio 2
                        // and Duration 1800.
                        val value = gson.fromJson(reward.value, MultiplierValue::class.java)

                        addParam(EvritoAnalyticsEventParameter("Ratio", value.ratio))
                        // Duration is given in minutes and reported in seconds
                        addParam(EvritoAnalyticsEventParameter("Duration", TimeUnit.MINUTES.toSeconds(value.duration)))
                    }
                }
            }
        }

        evritoAnalytics.sendEvent(event)
    }

    override fun sendCoinsBalanceChanged(reward: Int, total: Int, action: String) {
        // Reorders the arguments to action, reward, null, total for the manager call.
        evritoAnalytics.sendCoinsBalanceChangedEvent(
            action,
            reward,
            null,
            total
        )
    }

    override suspend fun sendMagnetsBalanceChanged(reward: Int, total: Int, action: String) {
        // Reports magnets as the MAGNET boost, keeping the caller's argument order.
        boostsAnalytics.sendBoostBalanceChange(
            BoostType.MAGNET,
            reward,
            total,
            action
        )
    }
}
