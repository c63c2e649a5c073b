/*
 * Maps each ad format to its reload policy, giving every policy the same coroutine scope and
 * taking the native refresh time from the mediation configuration.
 */
package com.evrito.maxapplovin.implementation.ads.reloadpolicy

import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy
import mediation.config.MediationConfiguration
import kotlinx.coroutines.CoroutineScope

class ReloadPolicyFactory(
    private val scope: CoroutineScope,
    private val mediationConfiguration: MediationConfiguration,
) : com.evrito.maxapplovin.api.ads.reloadpolicy.ReloadPolicyFactory {
    override fun createPolicy(type: AdFormat): AdUnitReloadPolicy {
        // The when has no else branch, so a new AdFormat value must get a policy here before the
        // code compiles.
        return when (type) {
            AdFormat.NATIVE_BANNER -> NativeBannerReloadPolicy(
                scope, mediationConfiguration.nativeRefreshTime,
            )
            AdFormat.BANNER -> BannerReloadPolicy(scope)
            AdFormat.INTERSTITIAL, AdFormat.REWARD -> FullscreenReloadPolicy(scope, type)
        }
    }
}
