/*
 * Collects an app id and ad unit ids and turns them into a PublisherConfiguration, throwing when
 * either is missing.
 */
package com.jaldavo.sdk.internal

import com.evrito.maxapplovin.builder.MediationConfigurationException

class MediationConfigBuilder {

    private var appId: String? = null
    /**
     * Callers fill this map directly; build requires at least one entry.
     */
    val adUnitIds: MutableMap<AdUnitType, String> = mutableMapOf()

    fun setAppId(id: String?) {
        appId = id
    }

    fun build(): PublisherConfiguration {
        // A null id, including one set back to null through setAppId, makes build throw.
        val appID = appId
            ?: throw MediationConfigurationException("publisher appID have to be initialized")
        if (adUnitIds.isEmpty()) {
            throw MediationConfigurationException("publisher ad unit ids have not to be empty")
        }
        return PublisherConfiguration(appID, adUnitIds)
    }
}
