/*
 * Defines the ad eligibility policy together with the persisted ad state it reads. Boolean queries
 * decide whether each ad kind may show. Setters record show times, counters and flags, and
 * set/reset pairs toggle them. Interstitial checks suspend, while the banner check is an RxJava
 * Single, so callers must use the matching mechanism for each.
 */
package com.rentania.utils.ad.settings

import io.reactivex.Single

interface AdSettings {

    suspend fun canShowInterstitial(): Boolean

    fun isAdAvailableAndNoGoldPack(): Boolean

    val canShowBanner: Single<Boolean>

    suspend fun isTimeToShowInterAd(): Boolean

    suspend fun isTimeToShowInterstitial(): Boolean

    fun isTimeToShowRewardAd(): Boolean

    fun isAudioAdAllowed(): Boolean

    fun setRewardShowTime()

    fun setAdShowTime()

    fun isNoAdsPurchased(): Boolean

    fun isRewardAvailableToday(): Boolean

    fun incRewardTodayShowCounter()

    /**
     * The cooldown that interstitial timing checks is measured from this value.
     */
    val lastInterOrBannerShowTime: Long

    fun isRewardHasBeenShowed(): Boolean

    fun setRewardHasBeenShowed()

    fun resetRewardHasBeenShowed()

    fun isAdBannerHasBeenClicked() : Boolean

    fun setAdBannerHasBeenClicked()

    fun resetAdBannerHasBeenClicked()

    val lastRewardShowTime: Long

    fun isAdRewardedVideoAllowed(): Boolean

    fun isSocialPuzzleVideoAllowed(): Boolean

    fun isDailyPuzzleVideoAllowed(): Boolean

    val rewardShowTodayCounter: Int

    val rewardShowCounter: Int

    fun incRewardShowCounter()

    fun isAdAvailable(): Boolean

}
