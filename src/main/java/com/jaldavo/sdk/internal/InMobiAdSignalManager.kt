/*
 * Turns ad lifecycle events from AdRequestProcessor into per-format counters, averages and a tier,
 * and pushes them to InMobi Publisher Signals. On a show, it first applies any pending session
 * reset, then reads the SDK's current signals. It then builds the session, impression, tier,
 * revenue-average and CTR entries in that order, merging each into a working copy so later steps
 * see earlier results. Click counts and revenue history are kept in InMobiDataStore, while session
 * and impression counts exist only in the SDK's signal map. sessionResetPending starts true and is
 * cleared only after a reset runs with the SDK initialized, so s_dep_ values are zeroed at most
 * once per instance.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.util.Log
import com.inmobi.sdk.InMobiSdk

/**
 * 광고 이벤트(노출, 클릭 등)를 기반으로 Signal 값을 계산하여
 * InMobi SDK 의 Publisher Signal 로 전달한다.
 *
 *  - s_dep_xxx : 현재 세션의 노출 수 (세션 시작 시 0 으로 초기화)
 *  - i_dep_xxx : 노출 수
 *  - iaa_type : 보상형 / 전면 광고 노출 수 합계에 따른 등급 (minnow, dolphin, shark, whale)
 *  - abp_5_xxx : 최근 5개 수익의 평균
 *  - ctr_xxx : 클릭 수 / 노출 수 * 100
 */
class InMobiAdSignalManager(private val appContext: Context) :
    Tagged.TaggedImpl("[MAX]|[INMOBI]"),
    InMobiManager {

    /**
     * Stays true until a reset runs with the SDK initialized, and nothing here sets it back to
     * true.
     */
    private var sessionResetPending: Boolean = true
    private val dataStore = InMobiDataStore(appContext)

    companion object {
        // Upper bound on stored revenues per format, so abp_5_ averages at most this many values.
        private val revenuesToKeep = 5
        // The thresholds are exclusive upper limits for each tier: totals 0–5 are minnow, 6–10
        // dolphin, 11–25 shark, and 26 or more whale.
        private const val MINNOW_THRESHOLD = 6
        private const val DOLPHIN_THRESHOLD = 11
        private const val SHARK_THRESHOLD = 26
        // Pause after publishing the zeroed session counts and before the signals are read back
        // for the state log.
        private const val SESSION_RESET_DELAY_MS : Long = 50L
    }

    /**
     * 광고 유닛 상태 이벤트를 수신하여 처리한다.
     */
    override suspend fun listenAdUnitEvents() {
        // Show updates every signal for the format, Clicked updates the click count and CTR, and
        // Loaded and Dismissed only attempt the pending session reset; any other state is ignored.
        AdRequestProcessor.process { AdRequestCtx ->
            val adUnit = AdRequestCtx.adType
            val priority = LogLevel.Debug.priority
            if (priority >= minLogLevel.priority) {
                val threadName = Thread.currentThread().name
                val message = "on AdUnitState : ${AdRequestCtx.state} : adUnitType : $adUnit"
                // Logs at debug level when Android has it enabled for this tag, and otherwise
                // falls back to INFO so the message is still written.
                val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
                logWriter(level, tag, " [THR: $threadName] $message")
            }
            when (AdRequestCtx.state) {
                is AdEvent.Show -> handleOnShowEvent(adUnit, AdRequestCtx.revenue)
                is AdEvent.Clicked -> handleOnClickedRewardedEvent(adUnit)
                is AdEvent.Loaded, is AdEvent.Dismissed -> resetSessionFor(adUnit)
                else -> {
                    // do nothing
                }
            }
        }
    }

    private suspend fun handleOnShowEvent(
        adUnit: AdUnitType,
        revenue: Double
    ) {
        val priority = LogLevel.Debug.priority
        if (priority >= minLogLevel.priority) {
            val threadName = Thread.currentThread().name
            val message = "handleOnShowEvent : adUnitType : $adUnit revenue: $revenue"
            val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
            logWriter(level, tag, " [THR: $threadName] $message")
        }
        // Runs before the signals are read, so zeros published by a pending reset are what the
        // session counter increments from.
        tryResetSessionData()
        // A null result is treated as an empty map, so every counter derived from it starts at 0.
        val beforeCreate = InMobiSdk.PublisherSignals.getPublisherSignals() ?: emptyMap<String, Any>()
        val oldSignals = beforeCreate.toMutableMap()
        val newSignals = LinkedHashMap<String, Any>()
        // Each result is collected for publishing and also merged into oldSignals, so later
        // builders see it: e.g. i_dep_rew goes 4→5, and with i_dep_int at 1 the tier sees a total
        // of 6, which is dolphin.
        newSignals += buildSessionSignal(adUnit, oldSignals).also { oldSignals += it }
        newSignals += buildImpressionSignal(adUnit, oldSignals).also { oldSignals += it }
        when (adUnit) {
            AdUnitType.REWARD, AdUnitType.INTERSTITIAL -> newSignals += buildIaaTypeSignal(oldSignals).also { oldSignals += it }
            else -> {}
        }
        newSignals += signalsAbp5(adUnit,revenue, oldSignals).also { oldSignals += it }
        newSignals += signalsCtr(adUnit, oldSignals).also { oldSignals += it }
        // Only the entries built for this show are published, not the whole map read above.
        publishSignals(newSignals)
    }

    private suspend fun clickCountFor(type: AdUnitType) = dataStore.getClickCount(type)


    private suspend fun resetSessionFor(adUnitType: AdUnitType) {
        tryResetSessionData()
    }

    private suspend fun incrementClickFor(type: AdUnitType) = dataStore.incrementClick(type)

    /**
     * The click is stored before CTR is computed so it is counted: e.g. 2 stored clicks plus this
     * one against i_dep_ban 8 gives ctr_ban 37.5. Unlike show handling, the full current map is
     * republished along with the new ctr_ entry.
     */
    private suspend fun handleOnClickedRewardedEvent(adUnit: AdUnitType) {
        tryResetSessionData()
        incrementClickFor(adUnit)
        val signals = InMobiSdk.PublisherSignals.getPublisherSignals() ?: emptyMap<String, Any>()
        val newSignals = LinkedHashMap<String, Any>()
        newSignals.putAll(signals)
        newSignals.putAll(signalsCtr(adUnit, newSignals))
        publishSignals(newSignals)
    }

    suspend fun signalsAbp5(adUnit: AdUnitType,revenue: Double, oldSignals: Map<String, Any>): Map<String, Any> {
        // Stores the new revenue, then averages the kept history: e.g. [0.02, 0.04] plus 0.06
        // becomes [0.06, 0.02, 0.04], which averages to 0.04.
        val history = addRevenueToDataStore(adUnit,revenue)
        val abpSignalKey = buildSignalKey("abp_5_", adUnit)
        val abpSignalValue = if (history.isEmpty()) {
            0.0
        } else {
            history.sum() / history.size.toDouble()
        }
        return mapOf(abpSignalKey to abpSignalValue)
    }

    fun buildImpressionSignal(type: AdUnitType, oldSignals: Map<String, Any>): Map<String, Any> {
        val signalKey = buildSignalKey("i_dep_", type)
        // A missing, non-Int or negative stored value counts as 0, so the first impression yields
        // 1.
        val oldValue = (oldSignals[signalKey] as? Int).takeIf { it != null && it >= 0 } ?: 0
        val newValue = oldValue + 1
        return mapOf(signalKey to newValue)
    }

    fun buildSessionSignal(type: AdUnitType, oldSignals: Map<String, Any>): Map<String, Any> {
        val signalKey = buildSignalKey("s_dep_", type)
        val oldValue = (oldSignals[signalKey] as? Int).takeIf { it != null && it >= 0 } ?: 0
        val newValue = oldValue + 1
        return mapOf(signalKey to newValue)
    }

    fun buildIaaTypeSignal(oldSignals: Map<String, Any>): Map<String, Any> {
        var rewardedViews = 0
        var fullScreenViews = 0
        // Picks the reward and interstitial impression counts out of the working map, and a
        // missing or non-Int value counts as 0.
        oldSignals.forEach { (key, value) ->
            when (key) {
                buildSignalKey("i_dep_", AdUnitType.REWARD) -> rewardedViews = (value as? Int) ?: 0
                buildSignalKey("i_dep_", AdUnitType.INTERSTITIAL) -> fullScreenViews = (value as? Int) ?: 0
            }
        }
        val totalViews = rewardedViews + fullScreenViews
        val signalValue = tierForViews(totalViews)
        return mapOf("iaa_type" to signalValue)
    }

    private fun tierForViews(total: Int): String = when (total) {
        in 0..<MINNOW_THRESHOLD -> "minnow"
        in MINNOW_THRESHOLD..<DOLPHIN_THRESHOLD -> "dolphin"
        in DOLPHIN_THRESHOLD..<SHARK_THRESHOLD -> "shark"
        else -> "whale"
    }

    suspend fun signalsCtr(adUnit: AdUnitType, oldSignals: Map<String, Any>): Map<String, Any> {
        val clicks = clickCountFor(adUnit)
        val impressionKey = buildSignalKey("i_dep_", adUnit)
        val impressions = (oldSignals[impressionKey] as? Int) ?: 0
        // Zero impressions gives 0.0 instead of dividing. Clicks come from the data store and
        // impressions from the signal map, so the ratio is not capped: 3 clicks over 2 impressions
        // gives 150.0.
        val ctr = if (impressions == 0) 0.0 else (clicks.toDouble() / impressions.toDouble()) * 100.0
        val signalKey = buildSignalKey("ctr_", adUnit)
        return mapOf(signalKey to ctr)
    }

    /**
     * Newest revenue goes to the front, and once the list passes five the last (oldest) entry is
     * dropped. The trimmed list is then saved and returned, so five stored values plus a new one
     * end as five.
     */
    private suspend fun addRevenueToDataStore(adUnit: AdUnitType, revenue: Double): MutableList<Double> {
        val revenueList = dataStore.getRevenueHistory(adUnit).toMutableList()
        revenueList.add(0,revenue)
        if (revenueList.size > revenuesToKeep) {
            revenueList.removeAt(revenueList.lastIndex)
        }
        dataStore.setRevenues(adUnit, revenueList)
        return revenueList
    }

    /**
     * A key is the prefix plus a per-format suffix, e.g. "i_dep_" with REWARD gives "i_dep_rew".
     */
    private fun buildSignalKey(signalKeyPrefix : String, type: AdUnitType): String = when(type) {
        AdUnitType.REWARD -> "${signalKeyPrefix}rew"
        AdUnitType.INTERSTITIAL -> "${signalKeyPrefix}int"
        AdUnitType.BANNER -> "${signalKeyPrefix}ban"
        AdUnitType.NATIVE_BANNER -> "${signalKeyPrefix}nat"
        else -> ""
    }

    private suspend fun tryResetSessionData() {
        // Before the SDK is initialized this returns without clearing the flag, so a later event
        // tries again; after a completed reset it always returns at once.
        if (!sessionResetPending || !InMobiSdk.isSDKInitialized()) {
            return
        }
        val lastFormat = listOf<AdUnitType>(
            AdUnitType.REWARD, AdUnitType.INTERSTITIAL, AdUnitType.NATIVE_BANNER, AdUnitType.BANNER
        )
        resetAdViewsInSession(lastFormat)
        sessionResetPending = false
        delayMillis(SESSION_RESET_DELAY_MS)
        val priority = LogLevel.Debug.priority
        if (priority >= minLogLevel.priority) {
            val threadName = Thread.currentThread().name
            val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
            logWriter(level, tag, " [THR: $threadName] Session data reset completed")
        }
        // Log current state after reset
        val signals = InMobiSdk.PublisherSignals.getPublisherSignals()
        val statePriority = LogLevel.Debug.priority
        if (statePriority >= minLogLevel.priority) {
            val threadName = Thread.currentThread().name
            val message = "signals state: $signals"
            val level = if (Log.isLoggable(tag, statePriority)) statePriority else Log.INFO
            logWriter(level, tag, " [THR: $threadName] $message")
        }
    }

    /**
     * Publishes 0 for the s_dep_ key of each given type in one call and leaves the i_dep_, abp_5_
     * and ctr_ entries out.
     */
    fun resetAdViewsInSession(types: List<AdUnitType>) {
        val priority = LogLevel.Debug.priority
        if (priority >= minLogLevel.priority) {
            val threadName = Thread.currentThread().name
            val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
            logWriter(level, tag, " [THR: $threadName] resetAdViewsInSession")
        }
        val toPublish  = LinkedHashMap<String, Any>()
        types.forEach { type ->
            val signalKey = buildSignalKey("s_dep_", type)
            val signalValue : Int = 0
            toPublish[signalKey] = signalValue
        }
        publishSignals(toPublish)
    }

    private fun publishSignals(signalsMap: Map<String, Any>) {
        // While the SDK is not initialized, signals are dropped rather than queued.
        if (!InMobiSdk.isSDKInitialized()) return
        InMobiSdk.PublisherSignals.putPublisherSignals(signalsMap)
        val priority = LogLevel.Debug.priority
        if (priority >= minLogLevel.priority) {
            val threadName = Thread.currentThread().name
            val message = "InMobi: signals updated: $signalsMap"
            val level = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
            logWriter(level, tag, " [THR: $threadName] $message")
        }
    }

}
