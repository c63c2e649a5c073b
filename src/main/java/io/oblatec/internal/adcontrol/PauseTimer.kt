/*
 * Checks on the monotonic elapsedRealtime clock whether the configured pause interval has passed
 * since the recorded pause time.
 */
package io.oblatec.internal.adcontrol

import android.os.SystemClock
import io.oblatec.internal.config.OblatecSDKParameters

class PauseTimer(val oblatecSDKParameters: OblatecSDKParameters) {
  var pauseTime: Long = 0
    private set

  fun isPauseIntervalExpired(): Boolean {
    val adPauseIntervalMs =
      oblatecSDKParameters.configManager.globalConfig.adPauseIntervalMs
    val timeMillis = SystemClock.elapsedRealtime()
    // A pauseTime of zero means unset, so the first check starts the clock here and returns false
    // for any non-negative interval.
    if (pauseTime == 0L) {
      pauseTime = SystemClock.elapsedRealtime()
    }
    return (timeMillis - pauseTime > adPauseIntervalMs)
  }

  fun reset() {
    pauseTime = 0
  }

  fun recordPauseTime() {
    pauseTime = SystemClock.elapsedRealtime()
  }
}
