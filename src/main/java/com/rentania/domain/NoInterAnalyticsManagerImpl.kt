package com.rentania.domain

import analytics.NoInterEventReason
import analytics.NoInterEventSender
import com.rentania.mpuzzle.android.billing.GoldPackStorage
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Calendar

class NoInterAnalyticsManagerImpl(
  private val evritoAnalyticsManager: EvritoAnalyticsManager,
  private val analyticsDataStore: AnalyticsDataStore,
  private val goldPackStorage: GoldPackStorage,
  private val subscribeManager: SubscribeManager,
  private val premiumAccountStorage: PremiumAccountStorage,
) : NoInterEventSender {

  private val mutex = Mutex()

  private fun getTodayDateString(): String {
    val calendar = Calendar.getInstance()
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH is 0-based
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    // Zero-padded local date, so the stored string matches only on the same calendar day.
    return "%04d-%02d-%02d".format(year, month, day)
  }

  override suspend fun sendNoInterEvent(
    reason: NoInterEventReason,
    dateForAnalytics: String?,
    needForceSend: Boolean
  ) {
    // The lock makes the read, check and write one step, so two concurrent calls cannot both see
    // an old date and send twice in a day.
    mutex.withLock {
      val today = getTodayDateString()
      val lastSentDate = analyticsDataStore.getNoIntersLastSentDate()

      // At most one event per day unless sending is forced
      if (!needForceSend && lastSentDate == today) {
        return
      }

      evritoAnalyticsManager.sendNoIntersEvent(reason.analyticsValue, dateForAnalytics)
      analyticsDataStore.setNoIntersLastSentDate(today)
    }
  }

  override suspend fun sendNoInterOnPurchasedEvent(reason: NoInterEventReason) {
    // Forced sends bypass the daily limit but still record today, so later unforced calls today
    // are skipped.
    sendNoInterEvent(reason, getTodayDateString(), needForceSend = true)
  }

  override suspend fun sendNoInterEvent() {
    // Checked in order; only the first matching reason is reported.
    val reason: NoInterEventReason? = when {
      goldPackStorage.isExist() -> NoInterEventReason.NO_ADS
      premiumAccountStorage.hasPremiumAccount() -> NoInterEventReason.PREMIUM
      subscribeManager.isSubscribeActive() -> NoInterEventReason.SUBSCRIPTION
      else -> null
    }

    // Nothing is sent when no reason applies.
    reason?.let {
      sendNoInterEvent(it)
    }
  }
}
