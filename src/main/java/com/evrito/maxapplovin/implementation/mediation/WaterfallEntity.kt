/*
 * Pairs an ad unit with the reload policy that drives its reloads.
 */
package com.evrito.maxapplovin.implementation.mediation

import com.evrito.maxapplovin.api.ads.AdUnit2
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy

internal data class WaterfallEntity(
    val adUnit: AdUnit2,
    val reloadPolicy: AdUnitReloadPolicy
)
