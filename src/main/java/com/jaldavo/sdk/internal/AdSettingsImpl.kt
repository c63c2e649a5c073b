/*
 * Decides whether ads may be loaded or shown, and keeps ad timestamps and reward-video counts in a
 * preference store named "ad_prefs". Eligibility comes from isReady, which needs a non-VIP account
 * and no valid gold pack signature; several overrides simply return it. destroy and resume write
 * the current time into the inter-ad and reward-ad timestamps, which isTimeToShowInterAd and
 * isExpired then compare against an interval. pause and reset raise the lifetime and per-day
 * reward counts, and isMuted reads the per-day count back.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AdSettingsImpl(
    private val goldPackStorage: GoldPackStore,
    private val subscribeManager: SubscriptionManager,
    private val startConditionsInteractor : StartConditionsInteractor
    ) : AdController2 {

    /**
     * The store is opened when the object is built, using the context held by AppContextHolder at
     * that moment.
     */
    private val prefs: PreferenceStore =
        PreferenceStore(AppContextHolder.getInstance().getContext(), "ad_prefs")

    override suspend fun loadAd(): Boolean {
        // Loading needs isReady first; only then do the start conditions decide.
        return if (isReady()) {
            startConditionsInteractor.canLoadAd()
        } else {
            false
        }
    }

    override fun isLoading(): Boolean {
        return isReady()
    }

    override suspend fun awaitReward(): Boolean {
        // Proceeds to loadAd only after the inter-ad interval since the time stamped by destroy
        // has passed.
        return if (isTimeToShowInterAd()) {
            loadAd()
        } else {
            false
        }
    }

    fun getTryAdTime(): Long {
        return prefs.getLong("ad_try_ad_time", 0L)
    }

    override fun destroy() {
        prefs.putLong("ad_try_ad_time", System.currentTimeMillis())
    }

    override fun pause() {
        val currentCount = getRewardVideoCount()
        prefs.putInt("show_reward_video", currentCount + 1)
    }

    override fun resume() {
        prefs.putLong("reward_ad_try_ad_time", System.currentTimeMillis())
    }


    override fun reset() {
        // Example: save_day 12, today 12, count 4 gives 5; today 13 gives 1. save_day is then set
        // to today for the next comparison.
        val currentDay = prefs.getInt("save_day", -1)
        val currentCount = getRewardVideoCountToday()
        val now = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        var updatedCount: Int
        updatedCount = if (now == currentDay) {
            currentCount + 1
        } else {
            1
        }
        prefs.putInt("show_reward_video_today", updatedCount)
        prefs.putInt("save_day", now)
    }

    override fun isMuted(): Boolean {
        // reward videos are limited to 50 a day
        if (!isAdAvailable()) {
            return false
        }
        val currentDay = prefs.getInt("save_day", -1)
        val currentCount = getRewardVideoCountToday()
        val now = TimeUtils.getCurrentDayOfMonth()

        // True when the stored day differs from today or today's count is under 50; on the same
        // day with a count of 50 this gives false.
        return currentDay != now || currentCount < 50
    }

    override fun isExpired(): Boolean {
        val t = TimeUnit.MINUTES.toMillis(1)
        // A zero timestamp means resume has never stored a reward-ad time, so the ad counts as
        // expired.
        return getRewardAdTryTime() == 0L || TimeUtils.isMoreMsThan(getRewardAdTryTime(), t)
    }

    override fun isAdAvailable(): Boolean {
        return !VipAccountStorage.getInstance().isVip()
    }

    override suspend fun showAd(): Boolean {
        return startConditionsInteractor.canShowAd()
    }

    override fun isClosed(): Boolean {
        return isReady()
    }


    override fun isDismissed(): Boolean {
        return goldPackStorage.hasValidSignature()
    }

    override fun isCompleted(): Boolean {
        // Any one of gold pack, subscription or VIP makes this true.
        return goldPackStorage.hasValidSignature() || subscribeManager.hasAccess() || VipAccountStorage.getInstance().isVip()
    }


    override fun isShowing(): Boolean {
        return isReady()
    }

    override fun isReady(): Boolean {
        val t: Boolean
        if (isAdAvailable()) {
            // True only for non-VIP users without a valid gold pack signature.
            t = if (!goldPackStorage.hasValidSignature()) {
                true
            } else {
                false
            }
        } else {
            t = false
        }
        return t
    }

    fun getRewardAdTryTime(): Long {
        return prefs.getLong("reward_ad_try_ad_time", 0L)
    }

    fun getRewardVideoCount(): Int {
        return prefs.getInt("show_reward_video", 0)
    }

    fun getRewardVideoCountToday(): Int {
        return prefs.getInt("show_reward_video_today", 0)
    }



    suspend fun isTimeToShowInterAd(): Boolean {
        val t: Long
        if(startConditionsInteractor.hasAdIntervalConfig()) {
            // A configured 30 seconds gives 30000 ms; without config the default is 60000 ms. A
            // stored time of 0 returns true at once.
            t = TimeUnit.SECONDS.toMillis(startConditionsInteractor.getAdConfig().getInterAdIntervalSeconds())
        } else {
            t = TimeUnit.MINUTES.toMillis(1)
        }
        return getTryAdTime() == 0L || TimeUtils.isMoreMsThan(getTryAdTime(), t)
    }

}
