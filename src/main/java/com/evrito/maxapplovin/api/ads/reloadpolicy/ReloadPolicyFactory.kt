/*
 * Builds a reload policy for a given ad format.
 */
package com.evrito.maxapplovin.api.ads.reloadpolicy

import com.evrito.maxapplovin.api.ads.AdFormat

interface ReloadPolicyFactory {
    fun createPolicy(type: AdFormat): AdUnitReloadPolicy
}
