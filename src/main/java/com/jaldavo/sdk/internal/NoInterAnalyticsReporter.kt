/*
 * Reports why interstitial ads are not shown, at most once per calendar day. sendCurrentReason
 * works out the reason from the stored purchase and subscription state. sendNoInterEvent compares
 * today's date string with the one in the key-value store, tracks the event, and stores today. A
 * mutex makes this check-then-save atomic, and forceSendNoInterEvent skips the daily check.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import kotlinx.coroutines.sync.Mutex
import com.rentania.mpuzzle.billing.PremiumAccountStorage

class NoInterAnalyticsReporter(
    private val evritoAnalyticsManager: AnalyticsManager,
    private val analyticsDataStore: KeyValueStore3,
    private val goldPackStorage: GoldPackStore,
    private val subscribeManager: SubscriptionManager,
    private val premiumAccountStorage: PremiumAccountStorage
) : NoIntersAnalyticsManager {

    /**
     * Without the lock, two calls on the same day could both read the old date and both send.
     */
    private val mutex = Mutex()

    /**
     * Calendar months start at zero, hence the +1; the output is zero-padded as year-month-day, so
     * string equality works as a same-day check.
     */
    private fun currentDateString(): String {
        val cal = Calendar.getInstance()
        return String.format(
            "%04d-%02d-%02d",
            cal[Calendar.YEAR],
            cal[Calendar.MONTH] + 1,
            cal[Calendar.DAY_OF_MONTH]
        )
    }

    override suspend fun sendNoInterEvent(
        reason: AnalyticsCategory,
        dateForAnalytics: String?,
        needForceSend: Boolean
    ) {
        mutex.lock(null)
        try {
            val today = currentDateString()
            val analyticsDate = analyticsDataStore.loadValue()
            // Sent at most once per day unless forced
            if (needForceSend || analyticsDate != today) {
                evritoAnalyticsManager.trackNoInterstitials(reason.eventValue, dateForAnalytics)
                analyticsDataStore.saveValue(today)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun sendCurrentReason() {
        // The first match wins: gold pack, then premium, then subscription. If none matches,
        // nothing is sent.
        val reason = when {
            goldPackStorage.hasValidSignature() -> AnalyticsCategory.NO_ADS
            premiumAccountStorage.isPremium -> AnalyticsCategory.PREMIUM
            subscribeManager.hasAccess() -> AnalyticsCategory.SUBSCRIPTION
            else -> null
        }
        // Relies on the interface's default date and force arguments.
        reason?.let { sendNoInterEvent(it) }
    }

    override suspend fun forceSendNoInterEvent(reason: AnalyticsCategory) {
        // Forcing sends even if an event was already recorded today, and stamps it with today's
        // date.
        sendNoInterEvent(reason, currentDateString(), true)
    }
}
