package com.rentania.utils.ad.provider

import com.evrito.maxapplovin.api.ads.AdUnitError
import com.evrito.maxapplovin.api.ads.StateInfo

internal class AdRevenueTracker : AdProvider.AdListenerAdapter() {

    companion object {
        private val revenueFormats = setOf(AdFormat.INTERSTITIAL, AdFormat.REWARDED_VIDEO)
    }

    /**
     * Holds the StateInfo of the ad currently loaded for each revenue format. Fail, show and close
     * clear it, so stale revenue is never compared.
     */
    private val loadedAds = mutableMapOf<AdFormat, StateInfo>()

    /**
     * Возвращает разницу в выручке между показом [interstitial][AdFormat.INTERSTITIAL] и
     * [rewarded video][AdFormat.REWARDED_VIDEO], или null, если рекламы этих форматов не загружены,
     * или если данные о выручке не предоставлены провайдером, или они неточные.
     */
    fun interstitialRewardRevenueUplift(): Double? {
        val rev = computeLoadedRevenues() ?: return null
        // A positive result means the interstitial pays more. For example, inter 1.5 and reward
        // 1.2 give 0.3.
        return rev.inter - rev.reward
    }

    /**
     * Сравнивает выручки показа [interstitial][AdFormat.INTERSTITIAL] и
     * [rewarded video][AdFormat.REWARDED_VIDEO].
     * @param minDiffPct минимальное преимущество в процентах для сущности с лучшей выручкой
     * @return true, если [interstitial][AdFormat.INTERSTITIAL] лучше чем
     * [rewarded video][AdFormat.REWARDED_VIDEO] на [minDiffPct]% , или false в противном случае
     */
    fun isInterstitialMoreProfitable(minDiffPct: Int): Boolean {
        val rev = computeLoadedRevenues() ?: return false
        // Negative percentages count as 0. For example, minDiffPct 10 gives factor 1.1, so a
        // reward of 2.0 needs an interstitial of at least 2.2.
        val factor = 1 + minDiffPct.coerceAtLeast(0) / 100.0
        val reward = rev.reward * factor
        // The strict check makes a tie return false even when minDiffPct is 0.
        return rev.inter > rev.reward && rev.inter >= reward
    }

    override fun onLoaded(format: AdFormat, info: StateInfo?) {
        if (format in revenueFormats) {
            // A null info leaves any previously stored entry in place.
            info?.let { loadedAds[format] = it }
        }
    }

    override fun onFailed(format: AdFormat, error: AdUnitError, info: StateInfo?) {
        loadedAds -= format
    }

    override fun onShow(format: AdFormat, info: StateInfo?) {
        loadedAds -= format
    }

    override fun onClosed(format: AdFormat, info: StateInfo?) {
        loadedAds -= format
    }

    private fun computeLoadedRevenues(): LoadedRevenues? {
        val rewardInfo = loadedAds[AdFormat.REWARDED_VIDEO] ?: return null
        val interInfo = loadedAds[AdFormat.INTERSTITIAL] ?: return null
        // Only "exact" precision and positive revenue on both ads give a result. Anything else
        // yields null.
        if (rewardInfo.revenuePrecision != "exact" || interInfo.revenuePrecision != "exact") return null
        val reward = rewardInfo.revenue?.takeIf { it > 0.0 } ?: return null
        val inter = interInfo.revenue?.takeIf { it > 0.0 } ?: return null
        return LoadedRevenues(
                reward = reward,
                inter = inter
        )
    }

    private data class LoadedRevenues(
            val reward: Double, val inter: Double
    )
}
