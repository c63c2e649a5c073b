/*
 * Maps puzzle kinds to ad-setting flags, and any puzzle that is not daily, social or ad-rewarded
 * gets no ad.
 */
package com.rentania.mpuzzle.android.ad

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.ad.settings.AdSettings

class AdPolicyImpl(private val settings: AdSettings): AdPolicy {

    override suspend fun needShowAd(norsaTia: Puzzle): Boolean {
        // The checks run in order, so a puzzle that is both daily and social uses only the daily
        // flag.
        return when {
            norsaTia.isDaily() -> settings.isDailyPuzzleVideoAllowed()
            norsaTia.isSocial() -> settings.isSocialPuzzleVideoAllowed()
            norsaTia.isAdRewarded() -> settings.isAdRewardedVideoAllowed()
            else -> false
        }
    }

    override fun needIgnoreAdTime(norsaTia: Puzzle): Boolean {
        return norsaTia.isDaily()
    }
}
