package com.rentania.utils.ad.settings

import com.rentania.mpuzzle.android.billing.GoldPackStorage

import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.AppContext
import com.rentania.utils.TimeUtils

import io.reactivex.Single
import timber.log.Timber

import java.util.Calendar
import java.util.concurrent.TimeUnit

class AdSettingsImpl(
    private val goldPackStorage: GoldPackStorage,
    val subscribeManager: SubscribeManager,
    private val startConditionsInteractor: StartConditionsChecker
) : AdSettings {

    /**
     * All timestamps, counters and flags live in the "ad_prefs" store, so they survive restarts.
     */
    private val adPrefs = Settings2(AppContext.instance.appContext, "ad_prefs")

    /**
     * For VIP or gold-pack users, returns false without querying start conditions.
     */
    override suspend fun canShowInterstitial(): Boolean =
        if (isAdAvailableAndNoGoldPack()) startConditionsInteractor.isInterstitialStartConditionsMetAsync() == true
        else false

    override fun isAdAvailableAndNoGoldPack(): Boolean =
        isAdAvailable() && !goldPackStorage.isExist()

    override val canShowBanner: Single<Boolean>
        get() = startConditionsInteractor.isBannerStartConditionsMet()

    /**
     * The interval is the configured cooldown in seconds (e.g. 90 gives 90000 ms) when the
     * cooldown condition is met, otherwise 60000 ms. A stored time of 0 means none recorded yet,
     * so showing is allowed.
     */
    override suspend fun isTimeToShowInterAd(): Boolean {
        val isCooldownMet = startConditionsInteractor.isCooldownAdvertGameConditionMet() == true
        val adShowInterval = if (isCooldownMet) {
            TimeUnit.SECONDS.toMillis(startConditionsInteractor.cooldownAdvertGameConfig.cooldown.toLong())
        } else {
            TimeUnit.MINUTES.toMillis(1)
        }
        Timber.tag("LessCooldownGP").d("inter check adShowInterval in ms = $adShowInterval")
        return (lastInterOrBannerShowTime == 0L) || TimeUtils.isMoreMsThan(lastInterOrBannerShowTime, adShowInterval)
    }

    /**
     * Timing is checked first, so eligibility and start conditions are queried only after the
     * interval has passed.
     */
    override suspend fun isTimeToShowInterstitial(): Boolean =
        if (!isTimeToShowInterAd()) false
        else canShowInterstitial()

    override fun isTimeToShowRewardAd(): Boolean {
        val adShowInterval = TimeUnit.MINUTES.toMillis(1)
        Timber.tag("LessCooldownGP").d("rewars check adShowInterval in ms = $adShowInterval")
        return (lastRewardShowTime == 0L) || TimeUtils.isMoreMsThan(lastRewardShowTime, adShowInterval)
    }

    /**
     * Blocked by any one of a gold pack, an active subscription or VIP status.
     */
    override fun isAudioAdAllowed(): Boolean =
        !(goldPackStorage.isExist() || subscribeManager.isSubscribeActive() || VipAccountChecker.getInstance().isVipAccount())

    override fun setRewardShowTime() {
        adPrefs.save("reward_ad_try_ad_time", System.currentTimeMillis())
    }

    override fun setAdShowTime() {
        adPrefs.save("ad_try_ad_time", System.currentTimeMillis())
    }

    override fun isNoAdsPurchased(): Boolean = goldPackStorage.isExist()

    /**
     * Caps rewarded views at 50 per day. A stored day other than today means the counter is stale,
     * so the view is allowed. On the same day, 49 allows and 50 blocks.
     */
    override fun isRewardAvailableToday(): Boolean {
        if (!isAdAvailable()) return false
        val DAILY_LIMIT = 50
        return if (adPrefs.load("save_day", -1) != TimeUtils.getCurrentDayOfMonth()) true
        else rewardShowTodayCounter < DAILY_LIMIT
    }

    /**
     * Only the day of month is stored. A different day restarts the count at 1: with saved day 5
     * and 3 views, this gives 4 on day 5 and 1 on day 6.
     */
    override fun incRewardTodayShowCounter() {
        val savedDay = adPrefs.load("save_day", -1)
        val todayCount = rewardShowTodayCounter
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val count = if (day == savedDay) 1 + todayCount else 1
        adPrefs.save("show_reward_video_today", count)
        adPrefs.save("save_day", day)
    }

    /**
     * Written by setAdShowTime; 0L when never saved.
     */
    override val lastInterOrBannerShowTime: Long
        get() = adPrefs.load("ad_try_ad_time", 0L)
    override fun isRewardHasBeenShowed(): Boolean = adPrefs.load("reward_has_been_showed", false)

    override fun setRewardHasBeenShowed() {
        adPrefs.save("reward_has_been_showed", true)
    }

    override fun resetRewardHasBeenShowed() {
        adPrefs.save("reward_has_been_showed", false)
    }

    override fun isAdBannerHasBeenClicked(): Boolean = adPrefs.load("ad_banner_has_been_clicked", false)
    override fun setAdBannerHasBeenClicked() {
        adPrefs.save("ad_banner_has_been_clicked", true)
    }

    override fun resetAdBannerHasBeenClicked() {
        adPrefs.save("ad_banner_has_been_clicked", false)
    }

    override val lastRewardShowTime: Long
        get() = adPrefs.load("reward_ad_try_ad_time", 0L)

    override fun isAdRewardedVideoAllowed(): Boolean = isAdAvailableAndNoGoldPack()
    override fun isSocialPuzzleVideoAllowed(): Boolean =
        isAdAvailableAndNoGoldPack()

    override fun isDailyPuzzleVideoAllowed(): Boolean =
        isAdAvailableAndNoGoldPack()

    override val rewardShowTodayCounter: Int
        get() = adPrefs.load("show_reward_video_today", 0)

    override val rewardShowCounter: Int
        get() = adPrefs.load("show_reward_video", 0)

    /**
     * Lifetime total; this class never resets it.
     */
    override fun incRewardShowCounter() {
        adPrefs.save("show_reward_video", rewardShowCounter + 1)
    }

    override fun isAdAvailable(): Boolean =
        !VipAccountChecker.getInstance().isVipAccount

}
