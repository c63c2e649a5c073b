/*
 * Sets up ad mediation after a subscription, exposes its initialized state as a flow, and releases
 * it on destroy.
 */
package com.rentania.utils.ad.provider

import kotlinx.coroutines.flow.StateFlow

interface AdsInitializer {
    var onAdsInitedFlow: StateFlow<Boolean>
    fun subscribeEvents()
    fun onDestroy()
}
