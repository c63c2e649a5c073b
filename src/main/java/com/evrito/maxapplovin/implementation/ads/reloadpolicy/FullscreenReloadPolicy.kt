/*
 * Reload policy for interstitial and rewarded units that uses a fixed delay of 3 seconds (3000 ms)
 * and also requests a reload whenever the shown ad is closed.
 */
package com.evrito.maxapplovin.implementation.ads.reloadpolicy

import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitEvent
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicyPrototype
import com.evrito.maxapplovin.api.ads.reloadpolicy.FixedDelayStrategy
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

class FullscreenReloadPolicy(scope: CoroutineScope, adUnitType: AdFormat) : AdUnitReloadPolicyPrototype(
    scope,
    adUnitType,
    FixedDelayStrategy(TimeUnit.SECONDS.toMillis(3))
) {

    override suspend fun handleAdUnitState(state: AdState) {
        // The prototype handles Closed first, and only then is the reload request sent.
        super.handleAdUnitState(state)
        if (state is AdState.Closed) {
            sendEvent(AdUnitEvent.ReloadRequested)
        }
    }
}
