package com.evtavio.sdk.services

import com.evtavio.sdk.repositories.SessionRepository
import java.io.Closeable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ONE_SECOND_IN_MILLIS = 1000L

internal class FrequencyCapService(
    private val sessionRepository: SessionRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
) : Closeable {

    private var timerJob: Job? = null
    private val unitImpressions = mutableMapOf<String, Int>()
    var onFrequencyCapResetCallbacks: List<() -> Unit> = mutableListOf()

    private val frequencyCapDurationInSeconds: Int?
        get() = sessionRepository.getFrequencyCap().duration / ONE_SECOND_IN_MILLIS.toInt()

    internal fun resetAllCounters() {
        synchronized(unitImpressions) {
            // Cancel existing timer if any
            timerJob?.cancel()
            // Nulling the job lets the next counted impression start a new window.
            timerJob = null
            unitImpressions.clear()
        }

        // Callbacks run on the timer's dispatcher when the window expires.
        onFrequencyCapResetCallbacks.forEach { callback ->
            callback.invoke()
        }
    }

    /**
     * Start a timer that resets all counters after the specified duration
     * @param durationInSeconds Duration in seconds
     */
    private fun startTimer(durationInSeconds: Int) {

        // Cancel existing timer if any
        timerJob?.cancel()

        // Create new timer job
        timerJob = scope.launch {
            // A cancelled delay throws CancellationException, which is rethrown. So cancelling
            // the timer, including through close(), does not reset counters or run the callbacks.
            try {
                val durationInMillis = durationInSeconds * ONE_SECOND_IN_MILLIS
                if (durationInMillis <= 0) return@launch

                delay(durationInMillis)

                // Reset all counters when timer completes
                resetAllCounters()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Timer was cancelled or error occurred
                resetAllCounters()
            }
        }
    }

    override fun close() {
        // Cancel the scope which will cancel all coroutines started by it
        scope.cancel()

        // Also cancel the specific timer job if needed
        synchronized(unitImpressions) {
            timerJob?.cancel()
            timerJob = null
            unitImpressions.clear()
        }
    }

    /**
     * Get ad count for a specific ad unit
     * @param unitId The ad unit ID
     * @return Number of ads played for this unit, or 0 if not found
     */
    fun getAdCountForUnit(unitId: String): Int {
        return synchronized(unitImpressions) { unitImpressions[unitId] ?: 0 }
    }

    /**
     * Get total ad count across all units
     * @return Total number of ads played
     */
    fun getTotalAdCounts(): Int {
        return synchronized(unitImpressions) { unitImpressions.values.sum() }
    }

    fun updateImpressions(unitId: String) {
        if (unitId.isEmpty()) return

        // Only count impressions when a frequency cap duration is set (duration > 0)
        val frequencyCapDuration = frequencyCapDurationInSeconds
        if (frequencyCapDuration == null || frequencyCapDuration <= 0)
            return

        synchronized(unitImpressions) {
            // If no timer is running, start one with the duration
            if (timerJob == null) {
                // The window starts at the first counted impression after a reset and is not extended
                // by later impressions.
                startTimer(frequencyCapDuration)
            }

            // Increment count for this unit
            val currentCount = unitImpressions[unitId] ?: 0
            unitImpressions[unitId] = currentCount + 1
        }
    }
}
