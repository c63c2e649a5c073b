/*
 * Builds the networks for one ad unit map. An AmazonPublisherNetwork is added first, and only when
 * the publisher configuration has both a non-empty appId and a non-empty adUnitType. An
 * ApplovinNetwork is always added after it.
 */
package com.evrito.maxapplovin.implementation.network

import android.content.Context
import com.evrito.maxapplovin.builder.AdUnitIdsMap
import mediation.config.MediationConfiguration
import mediation.config.PublisherConfiguration
import mediation.network.Network2
import mediation.network.NetworkFactory

internal class ApplovinNetworkFactory(
    private val context: Context,
    private val mediationConfiguration: MediationConfiguration,
    private val publisherConfiguration: PublisherConfiguration,
): NetworkFactory {
    override fun networks(adUnitIds: AdUnitIdsMap): List<Network2> {
        return mutableListOf<Network2>()
            .apply {
                val publisherOrNull =
                    publisherConfiguration.takeIf {
                        // If either value is empty, takeIf yields null and the Amazon network is
                        // skipped.
                        it.appId.length > 0 && it.adUnitType.isNotEmpty()
                    }
                publisherOrNull?.appId?.let {
                    add(AmazonPublisherNetwork(context, it))
                }

                add(ApplovinNetwork(context, adUnitIds, mediationConfiguration))
            }
    }
}
