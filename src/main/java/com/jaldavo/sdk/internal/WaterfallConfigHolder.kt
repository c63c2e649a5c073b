/*
 * Holds a mutable map of waterfall ad unit ids and hands it out through getValidWaterfall only
 * when it is non-empty; otherwise that call throws MediationConfigurationException.
 */
package com.jaldavo.sdk.internal

import com.evrito.maxapplovin.builder.MediationConfigurationException

internal class WaterfallConfigHolder {
    val waterfall = AdUnitIds(mutableMapOf())

    fun getValidWaterfall(): AdUnitIds {
        if (waterfall.isEmpty()) {
            throw MediationConfigurationException("waterfall ad unit ids have not to be empty")
        }
        return waterfall
    }
}
