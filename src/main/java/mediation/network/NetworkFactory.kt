package mediation.network

import com.evrito.maxapplovin.builder.AdUnitIdsMap

/**
 * Lists the networks to initialise for the given ad unit ids, in initialisation order.
 */
interface NetworkFactory {
    fun networks(adUnitIds: AdUnitIdsMap): List<Network2>
}
