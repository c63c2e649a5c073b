/*
 * Measures the time since playback started against a pacing interval that the companion field
 * shares across all instances.
 */
package io.oblatec.internal.adcontrol

import kotlin.math.max

open class PacingTimer {
  internal var startPlayingTime: Long = 0L
  fun getElapsedTime(): Long = getCurrentTime() - startPlayingTime

  internal val pacingDelayInSeconds: Int
    get() {
      // Subtracts a further 10_000 ms and clamps at zero before converting to whole seconds. For
      // example, with adFrequencyMillis 60_000 and 20_000 ms elapsed, 30_000 ms gives 30.
      val pacingRemainingTime = max(adFrequencyMillis - 10_000 - getElapsedTime(), 0L)
      return (pacingRemainingTime / 1_000).toInt()
    }

  internal val pacingRemainingTime: Long get() = adFrequencyMillis - getElapsedTime()
  open fun getCurrentTime(): Long = System.currentTimeMillis()

  internal fun startCountingPacingTime() {
    startPlayingTime = getCurrentTime()
  }

  internal val isPacingTimeElapsed: Boolean
    get() {
      val remainingTime = getElapsedTime()
      // The local holds elapsed time, not remaining time, and a negative value from the clock
      // moving backwards also counts as elapsed.
      return remainingTime < 0 || remainingTime >= adFrequencyMillis
    }

  companion object {
    internal var adFrequencyMillis: Long = 0
  }
}
