/*
 * Holds an AdUnitIdsMap to fill in; build returns that same instance after rejecting an empty map.
 */
package com.evrito.maxapplovin.builder

class WaterfallConfigurationBuilder {
    val adUnitIds: AdUnitIdsMap = AdUnitIdsMap(mutableMapOf())

    fun build(): AdUnitIdsMap {
        if (adUnitIds.isEmpty()) throw MediationConfigurationException("waterfall ad unit ids have not to be empty")
        return adUnitIds
    }
}
