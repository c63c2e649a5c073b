package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Reload policy implementation for native banner ad unit, supporting
 * optional refresh timeout.
 */
internal class NativeBannerReloadPolicy(
    scope: CoroutineScope,
    private val refreshTimeout: Long
) : AdUnitReloadPolicy(scope, AdFormat2.NATIVE_BANNER, ReloadStrategy()) {

    override suspend fun handleState(state: AdEvent) {
        // The base handling runs before any reload is scheduled.
        super.handleState(state)
        if (state is AdEvent.Loaded) {
            when {
                // A reload is queued only after a successful load. A timeout of zero or less turns
                // refresh off.
                refreshTimeout > 0 -> {
                    // Delayed reload
                    sendDelayedEvent(ReloadEvent.Reload, refreshTimeout)
                }
            }
        }
    }
}
