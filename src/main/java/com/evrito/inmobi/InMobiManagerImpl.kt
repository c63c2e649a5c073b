/*
 * Listens to ad unit events and turns them into InMobi publisher signals: per-format view counts
 * for the session and the lifetime, an engagement tier, a five-impression revenue average and a
 * click-through rate. On a Show event it reads the SDK's current signals into a working map and
 * runs the signal builders in a fixed order, so each builder sees counts already raised by the one
 * before it. It then publishes only the keys that changed. Click events raise a stored click
 * counter and republish the merged map with a new rate. Revenues and clicks are kept in the data
 * store, while view counts are read back from the SDK's signals.
 */
package com.evrito.inmobi

import android.content.Context

import androidx.annotation.WorkerThread

import com.inmobi.sdk.InMobiSdk
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.implementation.AdUnitEventsManager
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD

import kotlinx.coroutines.delay

internal class InMobiManagerImpl(
    val appContext: Context
) : Loggable.TagHolder("[MAX]|[INMOBI]"), InMobiSignals {

    val dataStore = InMobiDataStoreImpl(appContext)

    /**
     * Stays true until the first event that finds the SDK initialized, so the session counters are
     * zeroed once per instance of this class and the reset is retried on later events until then.
     */
    private var resetPending = true
    /**
     * Suspends while collecting events. Loading and Loaded only give the pending session reset a
     * chance to run; other states are ignored.
     */
    override suspend fun listenAdUnitEvents() {
        AdUnitEventsManager.collectAdUnitEvent { adUnitEvent ->
            val adUnitType = adUnitEvent.adUnitType
            logD {
                    "on AdUnitState : ${adUnitEvent.aUnitState} : adUnitType : $adUnitType"
                }
            when (adUnitEvent.aUnitState) {
                is AdState.Loading,
                is AdState.Loaded -> {

                    handleOnResetEvent(adUnitType)
                }

                is AdState.Show -> {
                    val revenue = adUnitEvent.revenue
                    handleOnShowEvent(adUnitType, revenue)
                }

                is AdState.Clicked -> {
                    handleOnClickedRewardedEvent(adUnitType)
                }

                else -> {
                }
            }
        }
    }

    /**
     * The click is stored before signalsCtr reads it back, so the published rate already counts
     * this click.
     */
    private suspend fun handleOnClickedRewardedEvent(
        adUnitType: AdFormat
    ) {
        tryResetSessionData()
        incrementRewardedClick(adUnitType)
        // The merged map is published, so every existing signal is written again together with the
        // new ctr_ key.
        val oldSignals = InMobiSdk.PublisherSignals.getPublisherSignals() ?: emptyMap()
        val newSignals = mutableMapOf<String, Any>().apply {
            putAll(oldSignals)
        }
        val clicks = signalsCtr(adUnitType = adUnitType, oldSignals = newSignals)
        newSignals.putAll(clicks)

        publishSignals(newSignals)
    }

    /**
     * The order of the builder calls matters: signalsAdViewLifetime must run before
     * signalsAppAdvertisingType and signalsCtr, because both read the i_dep_ count from
     * newSignals.
     */
    private suspend fun handleOnShowEvent(
        adUnitType: AdFormat,
        revenue: Double
    ) {
        logD { "handleOnShowEvent : adUnitType : $adUnitType revenue: $revenue" }
        tryResetSessionData()

        val oldSignals = InMobiSdk.PublisherSignals.getPublisherSignals() ?: emptyMap()
        val newSignals = mutableMapOf<String, Any>().apply {
            putAll(oldSignals)
        }
        // only the signals changed by this event are published
        val changedSignals = mutableMapOf<String, Any>()


        val adViewsInSession = signalsAdViewsInSession(
            type = adUnitType, oldSignals = newSignals
        )
        changedSignals.putAll(adViewsInSession)
        newSignals.putAll(adViewsInSession)

        val adViewLifetime = signalsAdViewLifetime(
            type = adUnitType, oldSignals = newSignals
        )
        changedSignals.putAll(adViewLifetime)
        newSignals.putAll(adViewLifetime)

        // The tier depends only on full-screen formats, so banner and native shows leave iaa_type
        // unchanged.
        if (adUnitType == AdFormat.REWARD || adUnitType == AdFormat.INTERSTITIAL) {
            val iaaType = signalsAppAdvertisingType(oldSignals = newSignals)
            changedSignals.putAll(iaaType)
            newSignals.putAll(iaaType)
        }


        val abp5Signals = signalsABP5(
            adUnitType = adUnitType, revenue = revenue, oldSignals = newSignals
        )
        changedSignals.putAll(abp5Signals)
        newSignals.putAll(abp5Signals)

        // The rate uses the lifetime count already raised for this show. For example, 2 clicks and
        // an i_dep_ count raised from 7 to 8 give 25.0.
        val ctrSignals = signalsCtr(adUnitType = adUnitType, oldSignals = newSignals)
        changedSignals.putAll(ctrSignals)
        newSignals.putAll(ctrSignals)

        publishSignals(changedSignals)
    }

    private suspend fun incrementRewardedClick(adUnitType: AdFormat) {
        dataStore.incrementClick(adUnitType)
    }

    private suspend fun getClicks(adUnitType: AdFormat): Int {
        return dataStore.getClicks(adUnitType)
    }

    private suspend fun handleOnResetEvent(
        adUnitType: AdFormat
    ) {
        tryResetSessionData()
    }

    /**
     * The prefix is joined with a short format suffix. Any other format returns an empty string,
     * so its signals all share that one key.
     */
    private fun buildSignalKey(
        signalKeyPrefix: String,
        type: AdFormat
    ): String =
        when (type) {
            AdFormat.REWARD -> "${signalKeyPrefix}rew"
            AdFormat.INTERSTITIAL -> "${signalKeyPrefix}int"
            AdFormat.NATIVE_BANNER -> "${signalKeyPrefix}nat"
            AdFormat.BANNER -> "${signalKeyPrefix}ban"
            else -> ""
        }


    /**
     * Keeps the five newest revenues, newest first. For example, [0.3, 0.1] with a new 0.2 becomes
     * [0.2, 0.3, 0.1].
     */
    private suspend fun addRevenueToDataStore(
        adUnitType: AdFormat,
        revenue: Double
    ): List<Double> {
        val revenuesOld = dataStore.getRevenues(adUnitType)
        val revenuesNew = revenuesOld.toMutableList().apply {
            add(0, revenue) // добавляем последнюю выручку в начало списка
            if (size > 5) removeAt(lastIndex) // оставляем только 5 последних
        }
        dataStore.setRevenues(adUnitType, revenuesNew)
        return revenuesNew
    }

    /**
     * Sets the s_dep_ key of each given format to 0. Formats that map to the same key collapse
     * into one entry when the pairs are turned into a map.
     */
    @WorkerThread
    override fun resetAdViewsInSession(adUnitTypes: List<AdFormat>) {
        logD { "resetAdViewsInSession" }
        val newSignalsEntries: List<Pair<String, Int>> = adUnitTypes.map { type ->
            buildSignalKey(
                signalKeyPrefix = "s_dep_", type = type
            ) to 0
        }

        val newSignals: Map<String, Int> = newSignalsEntries.toMap()
        publishSignals(newSignals)
    }

    /**
     * When the SDK is not initialized, the update is dropped and not queued.
     */
    private fun publishSignals(signalsMap: Map<String, Any>) {
        if (InMobiSdk.isSDKInitialized()) {
            InMobiSdk.PublisherSignals.putPublisherSignals(signalsMap)
            logD { "InMobi: signals updated: $signalsMap" }
        }

    }

    /**
     * A missing key, a non-Int value or a negative value counts as 0, so the result is always at
     * least 1.
     */
    @WorkerThread
    override fun signalsAdViewsInSession(
        type: AdFormat,
        oldSignals: Map<String, Any>
    ): Map<String, Any> {
        val currentCount = (oldSignals[buildSignalKey(
            signalKeyPrefix = "s_dep_", type = type
        )] as? Int) ?: 0
        val newCount = (if (currentCount >= 0) currentCount else 0) + 1
        val newSignals = mapOf(
            buildSignalKey(
                signalKeyPrefix = "s_dep_", type = type
            ) to newCount
        )
        return newSignals
    }

    /**
     * Same counting rule as the session counter, but on the i_dep_ key, which
     * resetAdViewsInSession never zeroes.
     */
    @WorkerThread
    override fun signalsAdViewLifetime(type: AdFormat, oldSignals: Map<String, Any>): Map<String, Any> {
        val signalName = buildSignalKey(signalKeyPrefix = "i_dep_", type = type)
        val currentCount = (oldSignals[signalName] as? Int) ?: 0
        val newCount = (if (currentCount >= 0) currentCount else 0) + 1
        return mapOf(signalName to newCount)
    }


    /**
     * Adds up the lifetime views of rewarded and interstitial ads, with missing keys counting as
     * 0, and maps the total to a tier.
     */
    @WorkerThread
    override fun signalsAppAdvertisingType(oldSignals: Map<String, Any>): Map<String, Any> {
        val appAdViews =
            listOf(AdFormat.REWARD, AdFormat.INTERSTITIAL).sumOf { adUnitType ->
                val currentCount = (oldSignals[buildSignalKey(
                    signalKeyPrefix = "i_dep_",
                    type = adUnitType
                )] as? Int) ?: 0
                currentCount
            }

        val iaaType = resolveTier(appAdViews)

        return mapOf("iaa_type" to iaaType)
    }

    /**
     * Negative totals fall into the else branch and give "whale". For example, 7 views give
     * "dolphin" and 26 views give "whale".
     */
    private fun resolveTier(viewsCount: Int): String {
        return when (viewsCount) {
            in 0..5 -> "minnow"
            in 6..10 -> "dolphin"
            in 11..25 -> "shark"
            else -> "whale"
        }
    }

    /**
     * This writes to the data store as a side effect, so calling it twice for one show stores the
     * revenue twice. oldSignals is not read.
     */
    @WorkerThread
    override suspend fun signalsABP5(
        adUnitType: AdFormat,
        revenue: Double,
        oldSignals: Map<String, Any>
    ): Map<String, Any> {
        // суммируем и добавляем новые рейвенью в dataStore
        val revenueData = addRevenueToDataStore(
            adUnitType = adUnitType,
            revenue = revenue,
        )
        val countRevenue = revenueData.size
        // The average covers at most five values. For the example list [0.2, 0.3, 0.1], the result
        // is 0.2. Because the new revenue has just been added, the list is never empty here.
        val abp5 = if (countRevenue > 0) revenueData.sum() / countRevenue else 0.0
        return mapOf(
            buildSignalKey(
                signalKeyPrefix = "abp_5_",
                type = adUnitType
            ) to abp5
        )
    }

    @WorkerThread
    override suspend fun signalsCtr(adUnitType: AdFormat, oldSignals: Map<String, Any>): Map<String, Any> {
        val clicks = getClicks(adUnitType)
        val currentCount = (oldSignals[buildSignalKey(
            signalKeyPrefix = "i_dep_", type = adUnitType
        )] as? Int) ?: 0
        // With no lifetime views the rate is a Float zero; otherwise it is a Double percentage,
        // which can exceed 100 when clicks outnumber views.
        val ctr: Number = if (currentCount != 0) (clicks.toDouble() / currentCount) * 100 else 0f
        val newSignals = mapOf(
            buildSignalKey(
                signalKeyPrefix = "ctr_", type = adUnitType
            ) to ctr
        )
        return newSignals
    }

    private suspend fun tryResetSessionData() {
        // The flag is cleared only after the reset is published, so events that arrive before the
        // SDK is initialized keep the reset pending.
        if (!resetPending || !InMobiSdk.isSDKInitialized()) return

        val adFormats = listOf(
            AdFormat.REWARD,
            AdFormat.INTERSTITIAL,
            AdFormat.NATIVE_BANNER,
            AdFormat.BANNER
        )

        resetAdViewsInSession(adFormats)

        resetPending = false

        // The 50 ms pause comes before the signals are read back, and that read is used only for
        // logging.
        delay(50)
        logD { "Session data reset completed" }
        val signals = InMobiSdk.PublisherSignals.getPublisherSignals()
        logD { "signals state: $signals" }
    }

    companion object
}
