/*
 * Reload policy for native banners using an exponential delay strategy; after the prototype
 * handles each state, it sends a reload request once an ad loads, passing the configured refresh
 * timeout with the event.
 */
package com.evrito.maxapplovin.implementation.ads.reloadpolicy

import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitEvent
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicyPrototype
import com.evrito.maxapplovin.api.ads.reloadpolicy.ExponentialDelayStrategy
import kotlinx.coroutines.CoroutineScope

class NativeBannerReloadPolicy(
    scope: CoroutineScope,
    private val refreshTimeout: Long,
) : AdUnitReloadPolicyPrototype(
    scope,
    AdFormat.NATIVE_BANNER,
    ExponentialDelayStrategy(),
) {

    override suspend fun handleAdUnitState(state: AdState) {
        super.handleAdUnitState(state)
        if (state is AdState.Loaded) {
            // A zero or negative timeout turns this off. For example, 0 sends nothing, while 30000
            // sends ReloadRequested with 30000 on every Loaded state.
            if (refreshTimeout > 0) {
                sendEvent(AdUnitEvent.ReloadRequested, refreshTimeout)
            }
        }
    }
}
