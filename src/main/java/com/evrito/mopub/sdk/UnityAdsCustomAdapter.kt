/*
 * Registers the Unity Ads adapter with the MoPub configuration builder when an id is present,
 * passing the first id as the gameId setting. An empty list leaves the builder untouched, and only
 * the first id is read.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.UnityAdsAdapterConfiguration
import timber.log.Timber

class UnityAdsCustomAdapter : MopubCustomAdapter {
    override fun getNetId(): String = "unityads"

    override fun createAdapter(
        builder: SdkConfiguration.Builder,
        ids: List<String>
    ) {
        val gameId = ids.firstOrNull()
        if (gameId != null) {
            Timber.d("[MOPUB] init and add Unity custom adapter")
            val map = mapOf("gameId" to gameId)
            builder.withAdditionalNetwork(UnityAdsAdapterConfiguration::class.java.name)
            builder.withMediatedNetworkConfiguration(
                UnityAdsAdapterConfiguration::class.java.name,
                map
            )
        }
    }
}
