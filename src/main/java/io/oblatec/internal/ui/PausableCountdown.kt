package io.oblatec.internal.ui

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A countdown timer that can be paused and resumed based on a [isPausedFlow].
 * If the [isPausedFlow] emits true, the countdown is paused; when false, it resumes.
 * When the countdown reaches zero, the [onEnded] callback is invoked.
 */
class PausableCountdown(
  totalMillis: Long,
  private val tickMillis: Long = 1000L,
  private val isPausedFlow: Flow<Boolean>,
  private val scope: CoroutineScope,
  private val onEnded: () -> Unit = {},
) {

  // Remaining time in milliseconds.
  private val remainingMillis = MutableStateFlow(totalMillis)

  // The coroutine Job that performs the countdown ticking.
  private var tickerJob: Job? = null

  // To avoid calling onEnded more than once.
  private val finished = AtomicBoolean(false)
  // Each tick holds this lock for its whole delay, so a pause change waits for the tick in
  // progress before the ticker is cancelled and relaunched.
  private val tickMutex = Mutex()

  // A monotonic timestamp (using SystemClock.elapsedRealtime) to compute elapsed time.
  private val lastTickRealtime = AtomicLong(0L)

  init {
    // Listen for changes in isPausedFlow.
    scope.launch {
      // Repeated equal values would otherwise cancel a tick partway through its delay and reset
      // the timestamp, dropping time already waited.
      isPausedFlow.distinctUntilChanged()
        .collectLatest { paused ->
          tickMutex.withLock {
            launchTickerJob(paused)
          }
        }
    }
  }

  /**
   * Launches (or relaunches) the ticker coroutine to decrement the remaining time.
   * If [paused] is true, the ticker is not started.
   */
  internal fun launchTickerJob(paused: Boolean) {
    tickerJob?.cancel()
    if (!paused && remainingMillis.value > 0 && !finished.get()) {
      // Resetting here keeps time spent paused from being subtracted on the first tick after
      // resuming.
      lastTickRealtime.set(SystemClock.elapsedRealtime())
      tickerJob = scope.launch {
        while (isActive && remainingMillis.value > 0) {
          processTick()
        }
      }
    }
  }

  internal suspend fun processTick() {
    tickMutex.withLock {
      delay(tickMillis)

      // Get the current monotonic time.
      val now = SystemClock.elapsedRealtime()
      // Calculate the elapsed time.
      val elapsed = now - lastTickRealtime.getAndSet(now)

      // Update remaining time, ensuring we never go below zero.
      remainingMillis.update { current -> (current - elapsed).coerceAtLeast(0L) }

      // Check if countdown has ended.
      if (remainingMillis.value == 0L && !finished.get()) {
        // Setting this before onEnded makes the check in launchTickerJob refuse any later
        // relaunch.
        finished.set(true)
        onEnded()
        // Cancel the ticker.
        tickerJob?.cancel()
        tickerJob = null
      }
    }
  }

  /**
   * Cancels the countdown and its ticker job.
   */
  fun cancel() {
    // Only the ticker stops; the collector launched in init keeps running, so a later false
    // emission starts ticking again.
    tickerJob?.cancel()
  }

  /**
   * Returns the current remaining time in milliseconds.
   */
  fun getRemainingMillis(): Long = remainingMillis.value
}
