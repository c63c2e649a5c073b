/*
 * Carries an ad format and its state, plus a revenue value that defaults to 0.0.
 */
package com.evrito.maxapplovin.implementation

import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState

internal data class AdUnitEvent(
    val adUnitType: AdFormat,
    val aUnitState: AdState,
    val revenue: Double = 0.0,
)
