/*
 * Contract for a policy that watches an ad unit's state flow and emits events telling the unit
 * when to reload.
 */
package com.evrito.maxapplovin.api.ads.reloadpolicy

import com.evrito.maxapplovin.api.ads.AdState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AdUnitReloadPolicy {
    val events: Flow<AdUnitEvent>

    fun forcedEvent(event: AdUnitEvent)

    fun subscribeOnAdUnitState(adUnitState: StateFlow<AdState>)
}
