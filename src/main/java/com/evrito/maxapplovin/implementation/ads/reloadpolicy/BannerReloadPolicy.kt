/*
 * Configures banner ad units to reload through the shared prototype policy, using an exponential
 * delay strategy and no extra state handling.
 */
package com.evrito.maxapplovin.implementation.ads.reloadpolicy

import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicyPrototype
import com.evrito.maxapplovin.api.ads.reloadpolicy.ExponentialDelayStrategy
import kotlinx.coroutines.CoroutineScope

class BannerReloadPolicy(scope: CoroutineScope) : AdUnitReloadPolicyPrototype(
    scope,
    AdFormat.BANNER,
    ExponentialDelayStrategy(),
)
