/*
 * Reload policy with a fixed three-second backoff that, after the base handling of every ad event,
 * also schedules an immediate reload once an ad is closed.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

internal class FullscreenReloadPolicy(
    scope: CoroutineScope,
    adUnitType: AdFormat
) : AdUnitReloadPolicy(
    scope = scope,
    adUnitType = adUnitType,
    policy = FixedBackoffPolicy(TimeUnit.SECONDS.toMillis(3))
) {
    override suspend fun handleState(state: AdEvent) {
        super.handleState(state)
        if (state is AdEvent.Closed) {
            sendDelayedEvent(ReloadEvent.Now)
        }
    }
}
