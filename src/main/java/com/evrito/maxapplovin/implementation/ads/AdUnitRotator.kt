/*
 * Owns one SDK ad object per id and tracks which one is current, so callers load and show through
 * currentAdUnit(). After a failed load, the current unit moves to another id, but only while the
 * multiple-ids flag is on. When an ad is hidden, the current unit goes back to the first id. Only
 * MaxInterstitialAd and MaxRewardedAd objects are supported; any other type makes the id lookup
 * and setListener fail with error().
 */
package com.evrito.maxapplovin.implementation.ads

import android.app.Activity
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.utils.LogLevel2
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.log

class AdUnitRotator<T>(
    ids: List<String>,
    activity: Activity,
    private val type: AdFormat,
    private val adUnitFactory: (String, Activity) -> T,
    override val tag: String,
    val isMultipleIdsFelixEnabled: Boolean
) : Loggable {
    /**
     * Keeps the order of the ids list; index 0 is the initial unit that onAdHidden returns to.
     */
    private val adUnits = mutableListOf<T>()
    private var currentAdUnit: T
    private var currentAdUnitId: String

    /**
     * The ids list must be non-empty, because adUnits[0] throws otherwise.
     */
    init {
        for (id in ids) {
            val adUnit = adUnitFactory(id, activity)
            // Turns off the SDK's own retries on each created unit. Retry handling is then left to
            // the caller, which can rotate ids through onAdLoadFailed.
            when (adUnit) {
                is MaxInterstitialAd -> adUnit.setExtraParameter("disable_auto_retries", "true")
                is MaxRewardedAd -> adUnit.setExtraParameter("disable_auto_retries", "true")
            }
            adUnits.add(adUnit)
            log(LogLevel2.Debug, null) { "create $type adunit id: $id" }
        }
        currentAdUnit = adUnits[0]
        currentAdUnitId = adUnitId(adUnits.last())
    }

    fun currentAdUnit(): T = currentAdUnit

    private fun switchToInitialAdUnit() {
        currentAdUnit = adUnits[0]
        log(LogLevel2.Debug, null) { "switchToInitialAdUnit : ${adUnitId(currentAdUnit)}" }
    }

    // Moves to the first ad unit whose id differs from the current one, if any.
    private fun switchToNextAdUnit() {
        // With ids A and B, a current A moves to B and a current B moves back to A. With a single
        // id there is no match, so nothing changes.
        val nextAdUnit = adUnits.firstOrNull { adUnitId(it) != adUnitId(currentAdUnit) }
        if (nextAdUnit != null) {
            currentAdUnit = nextAdUnit
            log(LogLevel2.Debug, null) { "switch to ad unit: ${adUnitId(currentAdUnit)}" }
        }
    }

    private fun adUnitId(adUnit: T): String {
        return when (adUnit) {
            is MaxInterstitialAd -> adUnit.adUnitId
            is MaxRewardedAd -> adUnit.adUnitId
            else -> error("Unsupported ad unit type: $adUnit")
        }
    }

    /**
     * Neither parameter is read; the next unit is chosen only from the current one.
     */
    fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (isMultipleIdsFelixEnabled) {
            switchToNextAdUnit()
        }
    }

    fun onAdHidden(adUnitId: String) {
        switchToInitialAdUnit()
    }

    /**
     * A null listener clears every unit, and action runs once per unit, not once overall.
     */
    fun setListener(listener: MaxAdListener?, action: () -> Unit) {
        for (adUnit in adUnits) {
            when (listener) {
                null -> {
                    log(LogLevel2.Debug, null) { """clear AdListener for adUnit: ${adUnitId(adUnit)}""" }
                    action.invoke()
                }
                else -> log(LogLevel2.Debug, null) { """set AdListener for adUnit: ${adUnitId(adUnit)}""" }
            }
            setAdUnitListener(adUnit, listener)
        }
    }

    /**
     * A rewarded unit's listener must also implement MaxRewardedAdListener, or the cast throws. A
     * null listener passes through the cast.
     */
    private fun setAdUnitListener(adUnit: T, listener: MaxAdListener?) {
        when (adUnit) {
            is MaxRewardedAd -> adUnit.setListener(listener as MaxRewardedAdListener?)
            is MaxInterstitialAd -> adUnit.setListener(listener)
            else -> error("Unsupported ad unit type: $adUnit")
        }
    }
}
