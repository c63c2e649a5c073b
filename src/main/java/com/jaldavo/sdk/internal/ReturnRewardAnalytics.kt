/*
 * Forwards reward events to two analytics sinks. grantReward records a magnet boost grant through
 * boostsAnalytics, and reportReward records a coin change through the analytics manager.
 * showRewards builds one ReturnRewardReceived event, adds a Reason parameter, then adds parameters
 * for each reward by type, and tracks the event once at the end. The Gson instance is created once
 * per object and reused to decode multiplier payloads.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import java.util.concurrent.TimeUnit
import com.rentania.mpuzzle.android.boosts.BoostType

class ReturnRewardAnalytics(
        private val evritoAnalytics: AnalyticsManager,
        private val boostsAnalytics: BoostsAnalytics
): RewardHandler3 {

    private val gson = GsonFactory.createGson()

    override suspend fun grantReward(reward: Int, total: Int, action: String) {
        boostsAnalytics.grantBoost(BoostType.MAGNET, reward, total, action)
    }

    override fun reportReward(reward: Int, total: Int, action: String) {
        evritoAnalytics.trackCoinsChangedSimple(action, reward, null, total)
    }

    override fun showRewards(rewards: List<ReturnReward>, reason: String) {
        // The event is tagged with the manager's current session id.
        val analyticsEvent = AnalyticsEvent("ReturnRewardReceived", evritoAnalytics.sessionId)
        analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Reason", reason))
        rewards.forEach {
            when (it.type) {
                RewardType6.COINS -> {
                    analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Coins", it.value.toInt()))
                }
                RewardType6.MULTIPLIER -> {
                    // A multiplier reward's value is a JSON payload holding both a ratio and a
                    // duration, unlike the other types, whose value is used directly.
                    val value = gson.fromJson(it.value, MultiplierValue::class.java)
                    analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Ratio", value.ratio))
                    // The duration is read as minutes and reported in seconds, so 15 becomes 900.
                    val duration = TimeUnit.MINUTES.toSeconds(value.duration)
                    analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Duration", duration))
                }
                RewardType6.SUBSCRIPTION -> {
                    analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Subscription", it.value.toInt()))
                }
                RewardType6.MAGNETS -> {
                    analyticsEvent.addParameter(EvritoAnalyticsEventParameter("Magnets", it.value.toInt()))
                }
                RewardType6.PRODUCT -> {
                    // A product reward's value is passed unconverted as the pack id.
                    analyticsEvent.addParameter(EvritoAnalyticsEventParameter("PackID", it.value))
                }
            }
        }
        evritoAnalytics.trackEvent(analyticsEvent)
    }
}
