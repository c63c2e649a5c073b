/*
 * Checks that appId is set and that adUnitIds has entries, then builds a PublisherConfiguration.
 * Otherwise it throws MediationConfigurationException.
 */
package com.evrito.maxapplovin.builder

import com.evrito.maxapplovin.api.ads.AdFormat
import mediation.config.PublisherConfiguration

class PublisherConfigurationBuilder {
    var appId: String? = null
    val adUnitIds: MutableMap<AdFormat, String> = mutableMapOf()

    fun build(): PublisherConfiguration {
        if (appId == null) throw MediationConfigurationException("publisher appID have to be initialized")
        if (adUnitIds.isEmpty()) throw MediationConfigurationException("publisher ad unit ids have not to be empty")
        // appId!! cannot fail here, because the null check above throws first.
        return PublisherConfiguration(appId!!, adUnitIds)
    }
}
