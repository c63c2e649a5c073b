package io.oblatec.internal.adcontrol

import io.oblatec.sdk.internal.data.domain.PlacementId

object PacingTimerRegistry {
  private var timers: MutableMap<PlacementId, PacingTimer> = mutableMapOf()

  // Returns the placement's timer, creating it on first use.
  fun build(placementId: PlacementId): PacingTimer {
    // Repeated calls for one placement return the same timer, keeping its start time.
    if (!timers.containsKey(placementId)) timers[placementId] = PacingTimer()
    return timers[placementId]!!
  }
}
