/*
 * Events a reload policy emits; ReloadRequested tells the ad unit to load again.
 */
package com.evrito.maxapplovin.api.ads.reloadpolicy

sealed interface AdUnitEvent {
    object ReloadRequested : AdUnitEvent
}
