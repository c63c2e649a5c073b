/*
 * Keeps timed reward multipliers in TalmeTroStorage and combines the ones that are running at the
 * current server time. addMultiplier reads the active set, either lengthens an entry with the same
 * ratio or appends a new one starting now, writes that set back, reports it to analytics and then
 * emits on onChanged. getData adds up the ratios of the active entries and reports their latest
 * end time, or returns null when none are running.
 */
package com.rentania.mpuzzle.android.talmetro

import app.time.ServerTimeUtils
import com.rentania.utils.analytics.RewardedVideoPlacement
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.TimeUnit

class TalmeTroManagerImpl(
    private val dataStore: TalmeTroStorage,
    private val analyticsManager: EvritoAnalyticsManager
) : TalmeTroManager {

    private suspend fun getActiveMultipliers(time: Long): List<MultiplierEntity> {
        val multipliers = dataStore.getMultipliers()

        // The start time is inclusive and the end time exclusive, so an entry running from 1000 to
        // 2000 counts at 1000 but not at 2000.
        val activeMultipliers = multipliers.filter {
            time < it.endTime && it.startTime <= time
        }

        return activeMultipliers
    }

    private suspend fun sendMultiplierReceivedAnalytics(
        receivedMultiplier: TalmeTro,
        fromLocation: RewardedVideoPlacement,
        activeMultipliers: List<MultiplierEntity>,
        now: Long
    ) {
        // The only caller adds an entry to this list first, so minOf never sees an empty list
        // here.
        val totalRatio = activeMultipliers.sumOf { it.ratio }

        val minEndTime = activeMultipliers.minOf { it.endTime }

        analyticsManager.sendMultiplierReceived(
            coefficient = receivedMultiplier.ratio.toDouble(),
            durationInSec = TimeUnit.MILLISECONDS.toSeconds(receivedMultiplier.duration),
            fromLocation = fromLocation,
            totalDurationInSec = TimeUnit.MILLISECONDS.toSeconds(minEndTime - now),
            totalCoefficient = totalRatio
        )
    }

    override suspend fun addMultiplier(value: TalmeTro, fromLocation: RewardedVideoPlacement) {
        val now = ServerTimeUtils.getServerTimeMillis()

        val activeMultipliers = getActiveMultipliers(now).toMutableList()

        // Ratios are matched by exact Double equality after the incoming ratio is converted.
        val existingActiveMultiplier = activeMultipliers.firstOrNull {
            it.ratio == value.ratio.toDouble()
        }

        if (existingActiveMultiplier != null) {
            // A multiplier with the same ratio is already running: extend its duration
            activeMultipliers.remove(existingActiveMultiplier)
            val newActiveMultiplier = existingActiveMultiplier.copy(
                duration = existingActiveMultiplier.duration + value.duration
            )
            activeMultipliers.add(newActiveMultiplier)
            // Only the entries active at now are written back, so expired ones are dropped from
            // storage by this write.
            dataStore.setMultipliers(activeMultipliers)
        } else {
            val newActiveMultiplier = MultiplierEntity(
                ratio = value.ratio.toDouble(),
                startTime = now,
                duration = value.duration
            )
            activeMultipliers.add(newActiveMultiplier)
            dataStore.setMultipliers(activeMultipliers)
        }

        sendMultiplierReceivedAnalytics(value, fromLocation, activeMultipliers, now)

        onChanged.emit(Unit)
    }

    override suspend fun getData(): MultiplierData? {
        val now = ServerTimeUtils.getServerTimeMillis()
        val activeMultipliers = getActiveMultipliers(now)

        return if (activeMultipliers.isNotEmpty()) {
            // The ratios are summed as Doubles and then truncated, so 1.5 + 2.0 gives 3.
            val totalRatio = activeMultipliers.sumOf { it.ratio }.toInt()
            // This takes the latest end time, while the analytics total duration uses the earliest
            // one.
            val endTime = activeMultipliers.maxOfOrNull { it.endTime } ?: 0L
            MultiplierData(
                ratio = totalRatio,
                finishTime = endTime
            )
        } else {
            null
        }
    }

    /**
     * The flow has no replay or buffer, so emit waits for current subscribers, and an emission
     * made when there are none is lost.
     */
    private val changes = MutableSharedFlow<Unit>()
    override val onChanged: MutableSharedFlow<Unit>
        get() = changes
}
