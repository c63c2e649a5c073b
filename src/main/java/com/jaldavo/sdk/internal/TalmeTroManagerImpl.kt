/*
 * Keeps timed multipliers in a repository, merges new ones by ratio, reports each addition to
 * analytics and signals listeners through a shared event flow. Activity is judged against server
 * time, and only entries active at that moment take part in merges, totals and saves.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import com.rentania.utils.analytics.RewardedVideoPlacement

class TalmeTroManagerImpl(
    private val dataStore: MultiplierRepository,
    private val analyticsManager: AnalyticsManager,
) : LocationStateSource {

    private val updates = EventFlow<Unit>()

    /**
     * Start is inclusive and end is exclusive, so an entry whose endTime equals now is already
     * expired.
     */
    private suspend fun getActiveMultipliers(nowMillis: Long): List<MultiplierEntity> =
        dataStore.loadMultipliers().filter { nowMillis < it.endTime && it.startTime <= nowMillis }

    private suspend fun reportMultiplier(
        receivedMultiplier: TalmeTro,
        fromLocation: RewardedVideoPlacement,
        activeMultipliers: List<MultiplierEntity>,
        nowMillis: Long,
    ) {
        val totalMultiplier = activeMultipliers.sumOf { it.ratio }
        // changed always holds at least the new or merged entry, so minOf never sees an empty
        // list. The earliest end is reported: for example, now 1000 with ends at 61000 and 121000
        // gives 60 seconds.
        val endTime = activeMultipliers.minOf { it.endTime }
        analyticsManager.sendMultiplierReceived(
            multiplier = receivedMultiplier.ratio,
            timeSec = TimeUnit.MILLISECONDS.toSeconds(receivedMultiplier.duration),
            cause = fromLocation,
            enddingInSec = TimeUnit.MILLISECONDS.toSeconds(endTime - nowMillis),
            totalMultiplier = totalMultiplier,
        )
    }

    override suspend fun addMultiplier(value: TalmeTro, fromLocation: RewardedVideoPlacement) {
        val now = ServerTimeUtils.getServerTimeMillis()
        val activeMultipliers = getActiveMultipliers(now)

        val changed = activeMultipliers.toMutableList()
        // Entries with the same ratio merge: ratio 2 with 60000 ms plus 30000 ms becomes one entry
        // of 90000 ms that keeps its original startTime.
        val existing = changed.find { it.ratio == value.ratio }

        if (existing != null) {
            changed.remove(existing)
            changed.add(existing.copy(duration = existing.duration + value.duration))
            // The saved list is built only from active entries, so expired ones are not part of
            // it.
            dataStore.saveMultipliers(changed)
        } else {
            changed.add(
                MultiplierEntity(
                    ratio = value.ratio,
                    startTime = now,
                    duration = value.duration
                )
            )
            dataStore.saveMultipliers(changed)
        }

        reportMultiplier(value, fromLocation, changed, now)

        // Emits after saving, so collectors that call getData see the new state.
        observeChanges().emit(Unit)
    }

    override suspend fun getData(): MultiplierData? {
        val now = ServerTimeUtils.getServerTimeMillis()
        val active = getActiveMultipliers(now)
        // Otherwise ratios add up and the latest end wins: ratios 2 and 3 ending at 61000 and
        // 121000 give a total of 5 that lasts until 121000.
        if (active.isEmpty()) return null
        val totalRatio = active.sumOf { it.ratio }
        val finishTime = active.maxOf { it.endTime }
        return MultiplierData(totalRatio.toInt(), finishTime)
    }

    override fun observeChanges(): EventFlow<Unit> = updates
}
