/*
 * Keeps one AppLovin MAX ad object per id and hands out a current one, which callers load and
 * show. A failed load moves the current unit on to the next id, but only when
 * isMultipleIdsFelixEnabled is set. A successful load always resets it to the first id. The fields
 * currentAdUnitIndex and currentAdUnit are written together so that they point at the same list
 * entry. Listeners are attached to or cleared from every unit at once.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd

class AdUnitRotator<T>(
    ids: List<String>,
    activity: Activity,
    private val type: AdFormat2,
    private val adUnitFactory: (String, Activity) -> T,
    override val tag: String,
    private val isMultipleIdsFelixEnabled: Boolean
) : Tagged {

    /**
     * Kept in the same order as the ids passed in, so index 0 is the first id.
     */
    private val adUnits = mutableListOf<T>()
    private var currentAdUnitIndex = 0
    private var currentAdUnit: T

    /**
     * ids must not be empty, because adUnits[0] below throws IndexOutOfBoundsException on an empty
     * list.
     */
    init {
        ids.forEach { adUnitId ->
            adUnitFactory(adUnitId, activity).also { adUnit ->
                if (adUnit is MaxInterstitialAd) {
                    // Only MAX interstitial and rewarded units get this extra parameter; a unit of
                    // any other type is stored unchanged.
                    adUnit.setExtraParameter("disable_auto_retries", "true")
                } else if (adUnit is MaxRewardedAd) {
                    adUnit.setExtraParameter("disable_auto_retries", "true")
                }
                adUnits.add(adUnit)
            }.also {
                log(
                    LogLevel2.Debug,
                    {
                        "create $type adunit id: $adUnitId"
                    },
                    tag
                )
            }
        }
        currentAdUnit = adUnits[0]
    }

    /**
     * Returns before message() runs when the level is below LogConfig.minLevel, so filtered
     * messages never build their string. Because the function is inline, the lambda costs no
     * allocation.
     */
    private inline fun log(level: LogLevel2, message: () -> String, tag: String) {
        var priority = level.priority
        if (priority < LogConfig.minLevel.priority) {
            return
        }
        val threadName = Thread.currentThread().name
        val text = message()
        // Falls back to INFO when the tag is not loggable at the requested priority
        if (!Log.isLoggable(tag, priority)) {
            priority = Log.INFO
        }
        (LogConfig.writer as LogWriter).invoke(priority, tag, " [THR: $threadName] $text")
    }

    /**
     * Any type other than MaxRewardedAd or MaxInterstitialAd throws IllegalStateException through
     * error().
     */
    private fun getAdUnitId(adUnit: T): String {
        return when (adUnit) {
            is MaxRewardedAd -> adUnit.adUnitId
            is MaxInterstitialAd -> adUnit.adUnitId
            else -> error("Unsupported ad unit type: $adUnit")
        }
    }

    /**
     * A rewarded unit needs a MaxRewardedAdListener, so a plain MaxAdListener throws
     * ClassCastException here. Null passes the cast and clears the listener.
     */
    private fun setAdListener(adUnit: T, listener: MaxAdListener?) {
        when (adUnit) {
            is MaxRewardedAd -> adUnit.setListener(listener as MaxRewardedAdListener?)
            is MaxInterstitialAd -> adUnit.setListener(listener)
            else -> error("Unsupported ad unit type: $adUnit")
        }
    }

    private fun switchToInitialAdUnit() {
        currentAdUnitIndex = 0
        currentAdUnit = adUnits[0]
        log(
            LogLevel2.Debug,
            {
                "switchToInitialAdUnit : ${getAdUnitId(currentAdUnit)}"
            },
            tag
        )
    }

    private fun switchToNextAdUnit(failedAdUnitId: String) {
        val adUnitIndex = adUnits.indexOfFirst {
            getAdUnitId(it) == failedAdUnitId
        }
        // With 3 units and the failed id at index 2, the new index is (2+1)%3 = 0, so rotation
        // wraps. An unknown id advances from the current index instead.
        currentAdUnitIndex = (if (adUnitIndex < 0) currentAdUnitIndex else adUnitIndex)
            .plus(1).rem(adUnits.size)
        currentAdUnit = adUnits[currentAdUnitIndex]
        log(
            LogLevel2.Debug,
            {
                "switch to ad unit: ${getAdUnitId(currentAdUnit)}"
            },
            tag
        )
    }

    fun getCurrentAdUnit(): T {
        return currentAdUnit
    }

    fun onAdUnitLoaded(adUnitId: String) {
        switchToInitialAdUnit()
    }

    fun onAdUnitFailed(adUnitId: String, error: MaxError) {
        // When the flag is off, failures leave the current unit unchanged.
        if (isMultipleIdsFelixEnabled) {
            switchToNextAdUnit(adUnitId)
        }
    }

    fun applyAdListener(
        listener: MaxAdListener?,
        action: () -> Unit
    ) {
        for (adUnit in adUnits) {
            if (listener == null) {
                log(
                    LogLevel2.Debug,
                    {
                        "clear AdListener for adUnit: ${getAdUnitId(adUnit)}"
                    },
                    tag
                )
                // Runs once per unit when clearing, so with 3 units action runs 3 times; it never
                // runs when a listener is being set.
                action()
            } else {
                log(
                    LogLevel2.Debug,
                    {
                        "set AdListener for adUnit: ${getAdUnitId(adUnit)}"
                    },
                    tag
                )
            }
            setAdListener(adUnit, listener)
        }
    }

}
